/*
 * Holds the type constructor that belongs to one class.
 */
package descriptors

import types.TypeConstructor

class ClassDescriptor(val typeConstructor: TypeConstructor)
