package inference

import types.SimpleType
import types.TypeConstructor

/** The type of a variable that inference is solving for. */
class TypeVariableType(constructor: TypeConstructor) : SimpleType(constructor)
