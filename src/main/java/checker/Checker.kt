/*
 * Declares the queries a type checker puts to a type system, all stated over marker interfaces so
 * the checker never needs the concrete classes. CaptureStatus records why a captured type was
 * made. SupertypesPolicy is chosen per type and says how its supertypes are reached.
 * TypeSystemHelper has top-level functions with matching names that answer these queries for the
 * model in the types and capture packages, and some of them route their sub-queries back through a
 * context.
 */
package checker

import capture.CapturedTypeConstructor
import types.*
import typesystem.*

enum class CaptureStatus { FOR_SUBTYPING, FROM_EXPRESSION }

/** How a type's supertypes are reached: through its lower bound, or by substituting its arguments. */
enum class SupertypesPolicy { LOWER_IF_FLEXIBLE, SUBSTITUTE_ARGUMENTS }

interface TypeSystemContext {
    fun isDenotableType(t: TypeMarker): Boolean
    fun isSingleClassifierType(t: SimpleTypeMarker): Boolean
    /**
     * In the helper model, i indexes the constructor's parameter list directly, so it must lie in
     * 0 until getParametersCount(c).
     */
    fun getParameter(c: TypeConstructorMarker, i: Int): TypeParameterMarker
    fun getOriginal(t: DefinitelyNotNullTypeMarker): SimpleType
    fun getParametersCount(c: TypeConstructorMarker): Int
    fun isClassTypeConstructor(c: TypeConstructorMarker): Boolean
    fun verifyConstructor(t: SimpleTypeMarker, c: TypeConstructorMarker)
    fun getTypeConstructor(t: SimpleTypeMarker): TypeConstructor
    fun isNothingType(t: TypeMarker): Boolean
    fun getArgumentAt(l: TypeArgumentListMarker, i: Int): CapturedTypeSource
    /**
     * Answers as an Int: the helper maps in to -1, invariant to 0 and out to 1.
     */
    fun getParameterVariance(p: TypeParameterMarker): Int
    fun isProjectionNotNull(t: CapturedTypeMarker): Boolean
    fun getLowerBound(t: FlexibleTypeMarker): SimpleType
    fun getArgumentListSize(l: TypeArgumentListMarker): Int
    fun getParameters(c: TypeConstructorMarker): List<*>
    fun isStarProjection(a: CapturedTypeSource): Boolean
    fun getArguments(t: TypeMarker): List<*>
    fun asSimpleType(t: TypeMarker): SimpleType?
    fun getUpperBound(t: FlexibleTypeMarker): SimpleType
    fun hasFlexibleNullability(t: UnwrappedType): Boolean
    fun areEqualConstructors(c: TypeConstructorMarker, d: TypeConstructorMarker): Boolean
    fun unwrapType(t: TypeMarker): UnwrappedType
    fun isCapturedType(t: SimpleTypeMarker): Boolean
    fun getCapturedConstructor(t: CapturedTypeMarker): CapturedTypeConstructorMarker
    fun isClassType(t: SimpleTypeMarker): Boolean
    fun getArgumentsCount(t: TypeMarker): Int
    fun getType(a: CapturedTypeSource): UnwrappedType
    fun withNullability(t: SimpleTypeMarker, nullable: Boolean): SimpleType
    /**
     * A flexible type gives its upper bound; a simple type comes back unchanged.
     */
    fun upperBoundIfFlexible(t: TypeMarker): SimpleTypeMarker
    fun getVariance(a: CapturedTypeSource): Int
    fun isCapturedTypeInstance(t: CapturedTypeMarker): Boolean
    fun asFlexibleType(t: TypeMarker): FlexibleType?
    fun asDefinitelyNotNullType(t: SimpleTypeMarker): DefinitelyNotNullType?
    fun checkSimpleType(t: SimpleTypeMarker)
    fun isAnyConstructor(c: TypeConstructorMarker): Boolean
    fun isIntersectionConstructor(c: TypeConstructorMarker): Boolean
    fun isTypeVariableType(t: TypeMarker): Boolean
    fun isIntersectionType(t: SimpleTypeMarker): Boolean
    fun isFinalClassConstructor(c: TypeConstructorMarker): Boolean
    fun isIntegerLiteralConstructor(c: TypeConstructorMarker): Boolean
    fun isMarkedNullable(t: SimpleTypeMarker): Boolean
    /**
     * Defined only for integer literal types; the helper throws IllegalArgumentException for any
     * other type.
     */
    fun getPossibleIntegerTypes(t: SimpleTypeMarker): Collection<*>
    fun createFlexibleType(lower: SimpleTypeMarker, upper: SimpleTypeMarker): UnwrappedType
    fun isTypeParameterConstructor(c: TypeConstructorMarker): Boolean
    fun releaseFlexibleType(t: TypeMarker)
    fun hasRecursiveBounds(p: TypeParameterMarker, c: TypeConstructorMarker): Boolean
    fun getProjection(c: CapturedTypeConstructor): CapturedTypeSource
    fun getTypeConstructorOfType(t: TypeMarker): TypeConstructorMarker
    /**
     * The helper fails unless the argument count equals the constructor's parameter count.
     */
    fun checkTypeArguments(t: SimpleTypeMarker)
    fun lowerBoundIfFlexible(t: TypeMarker): SimpleTypeMarker
    fun asArgumentList(t: SimpleTypeMarker): TypeArgumentListMarker
    fun asTypeProjection(t: TypeMarker): TypeProjection
    /**
     * The helper decides by argument count alone, so String gets LOWER_IF_FLEXIBLE and
     * List<String> gets SUBSTITUTE_ARGUMENTS.
     */
    fun getSupertypesPolicy(t: SimpleTypeMarker): SupertypesPolicy
    fun getCaptureStatus(t: CapturedTypeMarker): CaptureStatus
    fun asDynamicType(t: FlexibleTypeMarker): DynamicType?
    fun getArgumentOrNull(t: SimpleTypeMarker, i: Int): CapturedTypeSource?
    fun identicalArguments(t: SimpleTypeMarker, u: SimpleTypeMarker): Boolean
    /**
     * Strips a definitely-not-null wrapper; any other simple type comes back as it is.
     */
    fun getOriginalSimpleType(t: SimpleTypeMarker): SimpleType
    /**
     * Looks through a definitely-not-null wrapper first, so a captured type made not-null still
     * counts as captured.
     */
    fun asCapturedType(t: SimpleTypeMarker): CapturedTypeMarker?
    fun getArgument(t: TypeMarker, i: Int): CapturedTypeSource
    /**
     * In the helper, a one-element list gives that element back; any other list gives a new
     * intersection type whose supertypes are the listed types.
     */
    fun intersectTypes(types: ArrayList<*>): UnwrappedType
    /**
     * True only for constructor kinds that can be written in source; intersection, integer-literal
     * and captured constructors are not.
     */
    fun isDenotable(c: TypeConstructorMarker): Boolean
    /**
     * For a flexible type, the helper takes the lower bound before it drops nullability.
     */
    fun makeNotNull(t: TypeMarker): TypeMarker
    fun getSupertypes(c: TypeConstructorMarker): Collection<*>
    /**
     * Null unless the captured projection is an in-projection; in that case it is the projected
     * type.
     */
    fun getLowerType(t: CapturedTypeMarker): UnwrappedType?
}
