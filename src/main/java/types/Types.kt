/*
 * Defines a small type model. Simple types carry a constructor, arguments and nullability.
 * Flexible types carry lower and upper bounds, and constructors are tagged by kind. Every type is
 * an UnwrappedType, and the marker interfaces let TypeSystemHelper cast back to these classes.
 */
package types

import typesystem.*

enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

abstract class UnwrappedType : TypeMarker {
    /**
     * Returns the type itself, since no type in this model wraps another.
     */
    fun unwrap() = this
}

/**
 * The defaults give SimpleType(c) no arguments and make it not nullable.
 */
open class SimpleType(
    open val constructor: TypeConstructor,
    val arguments: List<CapturedTypeSource> = emptyList(),
    val isMarkedNullable: Boolean = false,
) : UnwrappedType(), SimpleTypeMarker, TypeArgumentListMarker

open class FlexibleType(val lowerBound: SimpleType, val upperBound: SimpleType) : UnwrappedType(), FlexibleTypeMarker

/**
 * Extends FlexibleType, so asFlexibleType and the bound lookups also accept it.
 */
class DynamicType(lowerBound: SimpleType, upperBound: SimpleType) : FlexibleType(lowerBound, upperBound)

/**
 * Keeps the original's constructor and arguments and leaves nullability at its default of false.
 */
class DefinitelyNotNullType(val original: SimpleType) :
    SimpleType(original.constructor, original.arguments), DefinitelyNotNullTypeMarker

/**
 * isDenotable compares Kind ordinals, so reordering the Kind entries changes which constructors
 * count as writable.
 */
open class TypeConstructor(
    val name: String,
    val parameters: List<TypeParameter> = emptyList(),
    val supertypes: List<UnwrappedType> = emptyList(),
    val kind: Kind = Kind.CLASS,
) : TypeConstructorMarker {
    /** The kinds before INTERSECTION can be written in source. */
    enum class Kind { CLASS, FINAL_CLASS, PARAMETER, INTERSECTION, INTEGER_LITERAL, CAPTURED }
}

class TypeParameter(val variance: Variance, val upperBounds: List<SimpleType> = emptyList()) : TypeParameterMarker

/** A type argument: a type with its projection kind. */
interface CapturedTypeSource {
    val type: UnwrappedType
    val projectionKind: Variance
    val isStarProjection: Boolean
}

/**
 * Defaults to an invariant, non-star projection, which is what asTypeProjection builds.
 */
class TypeProjection(
    override val type: UnwrappedType,
    override val projectionKind: Variance = Variance.INVARIANT,
    override val isStarProjection: Boolean = false,
) : CapturedTypeSource
