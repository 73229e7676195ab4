/*
 * Answers type-system queries for the model in the types and capture packages as top-level
 * functions, exported to Java as TypeSystemHelper. Most of them cast the marker they get to the
 * concrete model class, so a marker from any other implementation fails with ClassCastException.
 * Functions that take a TypeSystemContext ask it for their sub-queries, such as flexible bounds
 * and argument counts, so the context's own answers decide the result.
 */
@file:JvmName("TypeSystemHelper")

package typeutil

import capture.*
import checker.*
import types.*
import types.TypeConstructor.Kind
import typesystem.*
import variance.VarianceMapper

/**
 * Every constructor marker is assumed to be a model TypeConstructor; anything else throws
 * ClassCastException.
 */
private fun TypeConstructorMarker.kind() = (this as TypeConstructor).kind

/**
 * Recurses only into arguments whose type is a SimpleType. For a bound Comparable<T> checked
 * against Comparable's constructor, it matches at the outer level at once.
 */
private fun SimpleType.mentions(c: TypeConstructorMarker): Boolean =
    constructor == c || arguments.any { (it.type as? SimpleType)?.mentions(c) == true }

/** Flexible types can't be written in source. */
fun isSpecialType(t: TypeMarker) = t is FlexibleType

/**
 * Intersection constructors are the only ones that fail this test.
 */
fun isSingleClassifierType(t: SimpleTypeMarker) = !isIntersectionConstructor(getTypeConstructor(t))

fun getParameter(c: TypeConstructorMarker, i: Int) = getParameters(c)[i]

fun getOriginal(t: DefinitelyNotNullTypeMarker) = (t as DefinitelyNotNullType).original

fun getParametersCount(c: TypeConstructorMarker) = getParameters(c).size

/**
 * FINAL_CLASS counts too, so a final class passes both this and isFinalClassConstructor.
 */
fun isClassTypeConstructor(c: TypeConstructorMarker) = c.kind() == Kind.CLASS || c.kind() == Kind.FINAL_CLASS

fun getTypeConstructor(t: SimpleTypeMarker) = (t as SimpleType).constructor

/**
 * Checks the lower bound of a flexible type, so the flexible Nothing! counts while Nothing? does
 * not; the constructor's name must be exactly "Nothing".
 */
fun isNothingType(c: TypeSystemContext, t: TypeMarker) =
    c.lowerBoundIfFlexible(t).let { c.getTypeConstructor(it).name == "Nothing" && !c.isMarkedNullable(it) }

/**
 * l must be a SimpleType; the argument itself comes from the context.
 */
fun getArgumentAt(c: TypeSystemContext, l: TypeArgumentListMarker, i: Int) = c.getArgument(l as SimpleType, i)

/**
 * For example, a parameter declared out maps to 1.
 */
fun getParameterVariance(p: TypeParameterMarker) = VarianceMapper.toTypeVariance((p as TypeParameter).variance)

fun isProjectionNotNull(t: CapturedTypeMarker) = (t as CapturedType).isProjectionNotNull

fun getLowerBound(t: FlexibleTypeMarker) = (t as FlexibleType).lowerBound

fun getArgumentListSize(c: TypeSystemContext, l: TypeArgumentListMarker) = c.getArgumentsCount(l as SimpleType)

fun getParameters(c: TypeConstructorMarker) = (c as TypeConstructor).parameters

/** A flexible type's arguments are its lower bound's. */
fun getArguments(t: TypeMarker) = ((t as? FlexibleType)?.lowerBound ?: t as SimpleType).arguments

fun asSimpleType(t: TypeMarker) = t as? SimpleType

fun getUpperBound(t: FlexibleTypeMarker) = (t as FlexibleType).upperBound

/**
 * TypeConstructor keeps identity equality, so two constructors with the same name and kind are
 * still different.
 */
fun areEqualConstructors(c: TypeConstructorMarker, d: TypeConstructorMarker) = c == d

/**
 * Throws ClassCastException for markers that are not UnwrappedType.
 */
fun unwrapType(t: TypeMarker) = t as UnwrappedType

fun getCapturedConstructor(t: CapturedTypeMarker) = (t as CapturedType).constructor

/**
 * For a flexible type, counts the arguments of its lower bound.
 */
fun getArgumentsCount(t: TypeMarker) = getArguments(t).size

/**
 * Returns the same instance when nullability already matches; otherwise the copy is a plain
 * SimpleType, even when t was a subclass such as CapturedType.
 */
fun withNullability(t: SimpleTypeMarker, nullable: Boolean) =
    (t as SimpleType).let { if (it.isMarkedNullable == nullable) it else SimpleType(it.constructor, it.arguments, nullable) }

/**
 * A marker that is neither flexible nor simple throws NullPointerException at the !!.
 */
fun upperBoundIfFlexible(c: TypeSystemContext, t: TypeMarker) = c.asFlexibleType(t)?.let(c::getUpperBound) ?: c.asSimpleType(t)!!

fun asFlexibleType(t: TypeMarker) = t as? FlexibleType

fun asDefinitelyNotNullType(t: SimpleTypeMarker) = t as? DefinitelyNotNullType

/**
 * Throws IllegalArgumentException naming t when it isn't a model SimpleType.
 */
fun checkSimpleType(t: SimpleTypeMarker) = require(t is SimpleType) { "$t is no simple type of this model" }

/**
 * Matches by name alone, so any constructor named "Any" qualifies.
 */
fun isAnyConstructor(c: TypeConstructorMarker) = (c as TypeConstructor).name == "Any"

fun isIntersectionConstructor(c: TypeConstructorMarker) = c.kind() == Kind.INTERSECTION

fun isFinalClassConstructor(c: TypeConstructorMarker) = c.kind() == Kind.FINAL_CLASS

fun isIntegerLiteralConstructor(c: TypeConstructorMarker) = c.kind() == Kind.INTEGER_LITERAL

fun isMarkedNullable(t: SimpleTypeMarker) = (t as SimpleType).isMarkedNullable

/** An integer literal type's supertypes are the types its value fits. */
fun getPossibleIntegerTypes(c: TypeSystemContext, t: SimpleTypeMarker) =
    c.getTypeConstructor(t).also { require(c.isIntegerLiteralConstructor(it)) { "$t is no integer literal type" } }.supertypes

/**
 * Both bounds must be SimpleType to the context, otherwise the !! throws NullPointerException.
 */
fun createFlexibleType(c: TypeSystemContext, lower: SimpleTypeMarker, upper: SimpleTypeMarker) =
    FlexibleType(c.asSimpleType(lower)!!, c.asSimpleType(upper)!!)

fun isTypeParameterConstructor(c: TypeConstructorMarker) = c.kind() == Kind.PARAMETER

/** True when a bound of the parameter mentions the constructor, at any depth of its arguments. */
fun hasRecursiveBounds(p: TypeParameterMarker, c: TypeConstructorMarker) = (p as TypeParameter).upperBounds.any { it.mentions(c) }

fun getProjection(c: CapturedTypeConstructor) = c.projection

/**
 * Uses the lower bound of a flexible type, so T! gives the constructor of its lower bound T.
 */
fun getTypeConstructorOfType(c: TypeSystemContext, t: TypeMarker) = c.getTypeConstructor(c.lowerBoundIfFlexible(t))

/**
 * For example, a constructor with one parameter used with two arguments fails with "has 2
 * arguments for 1 parameters".
 */
fun checkTypeArguments(t: SimpleTypeMarker) = (t as SimpleType).let {
    require(it.arguments.size == it.constructor.parameters.size) { "$t has ${it.arguments.size} arguments for ${it.constructor.parameters.size} parameters" }
}

fun lowerBoundIfFlexible(c: TypeSystemContext, t: TypeMarker) = c.asFlexibleType(t)?.let(c::getLowerBound) ?: c.asSimpleType(t)!!

fun asArgumentList(t: SimpleTypeMarker) = t as SimpleType

/**
 * Wraps t as an invariant, non-star projection.
 */
fun asTypeProjection(t: TypeMarker) = TypeProjection(t as UnwrappedType)

/**
 * Decided by argument count alone, and the count comes from the context.
 */
fun getSupertypesPolicy(c: TypeSystemContext, t: SimpleTypeMarker) =
    if (c.getArgumentsCount(t) == 0) SupertypesPolicy.LOWER_IF_FLEXIBLE else SupertypesPolicy.SUBSTITUTE_ARGUMENTS

fun getCaptureStatus(t: CapturedTypeMarker) = (t as CapturedType).captureStatus

fun asDynamicType(t: FlexibleTypeMarker) = t as? DynamicType

/**
 * Compares the argument lists with equals; TypeProjection keeps identity equality, so arguments
 * match only when they are the same objects.
 */
fun identicalArguments(t: SimpleTypeMarker, u: SimpleTypeMarker) = getArguments(t) == getArguments(u)

/**
 * A t that is not definitely-not-null must still be a SimpleType, otherwise ClassCastException.
 */
fun getOriginalSimpleType(t: SimpleTypeMarker) = (t as? DefinitelyNotNullType)?.original ?: t as SimpleType

/** A definitely-not-null captured type counts as captured. */
fun asCapturedType(c: TypeSystemContext, t: SimpleTypeMarker) = c.getOriginalSimpleType(t) as? CapturedType

/**
 * For a flexible type, indexes its lower bound's arguments; an i out of range throws
 * IndexOutOfBoundsException.
 */
fun getArgument(t: TypeMarker, i: Int) = getArguments(t)[i]

/** Model types hold nothing, so there is nothing to release. */
fun releaseType(@Suppress("UNUSED_PARAMETER") t: FlexibleTypeMarker) {}

/**
 * [A] yields A. [A, B], or an empty list, yields a new SimpleType over a fresh "Intersection"
 * constructor, so two calls never share a constructor.
 */
fun intersectTypes(types: List<UnwrappedType>) =
    types.singleOrNull() ?: SimpleType(TypeConstructor("Intersection", supertypes = types, kind = Kind.INTERSECTION))

/**
 * Compares enum ordinals: CLASS, FINAL_CLASS and PARAMETER come before INTERSECTION, so only they
 * pass.
 */
fun isDenotable(c: TypeConstructorMarker) = c.kind() < Kind.INTERSECTION

/** Not-null T! is its lower bound made not-null. */
fun makeNotNull(c: TypeSystemContext, t: TypeMarker) = c.withNullability(c.lowerBoundIfFlexible(t), false)

/**
 * Gives only the declared supertypes; for an intersection constructor these are its component
 * types.
 */
fun getSupertypes(c: TypeConstructorMarker) = (c as TypeConstructor).supertypes

/** Only an in-projection gives a captured type a lower type. */
fun getLowerType(t: CapturedTypeMarker) =
    getProjection((t as CapturedType).constructor).let { if (it.projectionKind == Variance.IN_VARIANCE) it.type else null }
