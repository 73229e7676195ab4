/*
 * Decides whether an Android view holds sensitive user input, and also implements several
 * unrelated interfaces. Those include a type-system context that mostly forwards to
 * TypeSystemHelper, a first-strong-character text direction check, a graph neighbor source over
 * class supertypes, and a few small callbacks. isSensitiveInput accepts only a TextView and runs a
 * fixed sequence of checks, returning true at the first one that matches. Each check runs under
 * CrashGuard: it is skipped while the guard reports a crash state, and any throwable is handed to
 * CrashGuard and counted as not sensitive. The type-system methods share no state. Several pass
 * this to TypeSystemHelper so it can call back into the other queries here, and a few derived
 * queries, such as denotability, nullability and captured-type tests, are built from simpler ones.
 */
package ui.sensitive;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import capture.CapturedType;
import capture.CapturedTypeConstructor;

import checker.CaptureStatus;
import checker.SupertypesPolicy;
import checker.TypeSystemContext;

import checks.NullChecks;

import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.n10;
import com.google.android.gms.internal.ads.w30;
import com.google.android.gms.internal.ads.x41;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.y6_2;

import crashguard.CrashGuard;

import descriptors.ClassDescriptor;

import flags.FlagCallback;
import flags.FlagSupplier;

import graph.Neighbors;

import inference.TypeVariableType;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import resolver.StringResolver;

import textdirection.TextDirectionAlgorithm;

import types.CapturedTypeSource;
import types.DefinitelyNotNullType;
import types.DynamicType;
import types.FlexibleType;
import types.SimpleType;
import types.TypeConstructor;
import types.TypeProjection;
import types.UnwrappedType;
import types.Variance;

import typesystem.CapturedTypeConstructorMarker;
import typesystem.CapturedTypeMarker;
import typesystem.DefinitelyNotNullTypeMarker;
import typesystem.FlexibleTypeMarker;
import typesystem.SimpleTypeMarker;
import typesystem.TypeArgumentListMarker;
import typesystem.TypeConstructorMarker;
import typesystem.TypeMarker;
import typesystem.TypeParameterMarker;

import typeutil.TypeSystemHelper;

import variance.VarianceMapper;

public final class SensitiveInputDetector implements w30, b41, FlagCallback, FlagSupplier, StringResolver,
        TextDirectionAlgorithm, Neighbors, TypeSystemContext {
    /**
     * Ten distinct instances of a class with no instance fields. Only instanceA is referenced in
     * this file: isSensitiveInput passes it to CrashGuard for its per-check guarding and calls the
     * card-number check on it.
     */
    public static final SensitiveInputDetector instanceA = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceB = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceC = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceD = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceE = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceF = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceG = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceH = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceI = new SensitiveInputDetector();
    public static final SensitiveInputDetector instanceJ = new SensitiveInputDetector();

    /**
     * Checks run in this order: password input type or masking transformation, Luhn-valid card
     * number in the text, person name, postal address, phone, then e-mail type or e-mail-shaped
     * text. Any non-TextView, null included, gives false. The outer guard uses the class as its
     * key and the inner guards use instanceA.
     */
    public static final boolean isSensitiveInput(View view) {
        if (CrashGuard.isCrashing(SensitiveInputDetector.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            SensitiveInputDetector detector = instanceA;
            TextView textView = (TextView) view;

            // password variation, or a masking transformation
            boolean isPassword = false;
            // While the guard reports the detector as crashing, this check is skipped and
            // isPassword stays false, so evaluation moves on to the card-number test.
            if (!CrashGuard.isCrashing(detector)) {
                try {
                    // getInputType() is compared as a whole value, so only an input type of
                    // exactly this value matches. The same variation combined with other class or
                    // flag bits does not.
                    isPassword = textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                            || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(detector, th);
                }
            }
            // Because of ||, the card-number check runs only when isPassword is false; it has its
            // own guard and returns false on any failure.
            if (isPassword || detector.isLuhnValidCardNumber(textView)) {
                return true;
            }

            // This check and the next two follow one pattern: the flag defaults to false and is
            // skipped under the guard, and a throwable from getInputType leaves it false before
            // the handler runs.
            boolean isPersonName = false;
            if (!CrashGuard.isCrashing(detector)) {
                try {
                    isPersonName = textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(detector, th);
                }
            }
            if (isPersonName) {
                return true;
            }

            boolean isPostalAddress = false;
            if (!CrashGuard.isCrashing(detector)) {
                try {
                    isPostalAddress = textView.getInputType() == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(detector, th);
                }
            }
            if (isPostalAddress) {
                return true;
            }

            boolean isPhoneNumber = false;
            if (!CrashGuard.isCrashing(detector)) {
                try {
                    // TYPE_CLASS_PHONE is a class value with no variation bits, so only a plain
                    // phone input type with no flags matches here.
                    isPhoneNumber = textView.getInputType() == InputType.TYPE_CLASS_PHONE;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(detector, th);
                }
            }
            if (isPhoneNumber) {
                return true;
            }

            // e-mail variation, or text that looks like an e-mail address
            boolean isEmail = false;
            if (!CrashGuard.isCrashing(detector)) {
                try {
                    // The text is pattern-matched only when the input type is not exactly the
                    // e-mail variation. Because matches() requires the whole string to fit, text
                    // made of a single e-mail address matches, while text that merely contains one
                    // among other words does not.
                    if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        isEmail = true;
                    } else {
                        String text = ViewTextUtils.getTextOfView(textView);
                        // Null or empty text skips the pattern, so isEmail stays false.
                        if (text != null && text.length() != 0) {
                            isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                        }
                    }
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(detector, th);
                    isEmail = false;
                }
            }
            // Reaching here means every earlier check was false, so the e-mail result alone
            // decides the answer.
            return isEmail;
        } catch (Throwable th) {
            // Throwables from the CrashGuard calls themselves, which sit outside the inner try
            // blocks, land here and yield false.
            CrashGuard.handleThrowable(SensitiveInputDetector.class, th);
            return false;
        }
    }

    /**
     * Strips all whitespace from the view's text, then requires 12 to 19 characters, all digits,
     * and a Luhn sum divisible by 10. For example, "4111 1111 1111 1111" becomes 16 digits.
     * Reading from the right, the eight undoubled 1s give 8, the seven doubled 1s give 14 and the
     * doubled leading 4 gives 8, for a total of 30, so the result is true. A null text ends in the
     * catch and returns false.
     */
    public boolean isLuhnValidCardNumber(TextView textView) {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }
        try {
            String text = ViewTextUtils.getTextOfView(textView);
            // The pattern \s matches any single whitespace character, so spaces, tabs and newlines
            // between digit groups are removed. Dashes are kept, so a dashed number then fails the
            // digit check.
            Pattern compile = Pattern.compile("\\s");
            NullChecks.checkExpressionNotNull(compile, "compile(pattern)");
            NullChecks.checkParameterNotNull(text, "input");
            String cardNumber = compile.matcher(text).replaceAll("");
            NullChecks.checkExpressionNotNull(cardNumber, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            int length = cardNumber.length();
            // The length test runs on the stripped string, so removed separators do not count
            // toward the 12 to 19 range.
            if (length < 12 || length > 19) {
                return false;
            }
            // Luhn checksum, doubling every second digit from the right
            int sum = 0;
            boolean doubleDigit = false;
            for (int index = length - 1; index >= 0; index--) {
                char charAt = cardNumber.charAt(index);
                // Character.isDigit also accepts non-ASCII decimal digits, and Character.digit
                // then gives their numeric value, so such digits take part in the sum.
                if (!Character.isDigit(charAt)) {
                    return false;
                }
                int digit = Character.digit(charAt, 10);
                if (digit < 0) {
                    throw new IllegalArgumentException("Char " + charAt + " is not a decimal digit");
                }
                // The rightmost digit is never doubled; the flag flips after each digit, so every
                // second digit from the right is doubled.
                if (doubleDigit) {
                    digit *= 2;
                    if (digit > 9) {
                        // For a doubled value from 10 to 18 this equals the sum of its two digits:
                        // 7 doubled is 14, and 14 % 10 + 1 = 5 = 1 + 4.
                        digit = digit % 10 + 1;
                    }
                }
                sum += digit;
                doubleDigit = !doubleDigit;
            }
            return sum % 10 == 0;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return false;
        }
    }

    /**
     * isDenotableType uses this to exclude special types even when their constructor is denotable.
     */
    public boolean isSpecialType(TypeMarker type) {
        return TypeSystemHelper.isSpecialType(type);
    }

    @Override
    public boolean isDenotableType(TypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // A type counts as denotable only when its constructor, looked up through
        // getTypeConstructorOfType, is denotable and the type itself is not special.
        return isDenotable(getTypeConstructorOfType(receiver)) && !isSpecialType(receiver);
    }

    @Override
    public boolean isSingleClassifierType(SimpleTypeMarker type) {
        return TypeSystemHelper.isSingleClassifierType(type);
    }

    /**
     * Any receiver that is not a SimpleTypeMarker gives false without consulting the helper.
     */
    public boolean isNullableSimpleType(TypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        return (receiver instanceof SimpleTypeMarker) && isMarkedNullable((SimpleTypeMarker) receiver);
    }

    /**
     * Returns the receiver unchanged when it has no simple-type view or when withNullability
     * yields null; otherwise the nullable simple type replaces it.
     */
    public TypeMarker makeNullable(TypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        SimpleType simpleType = asSimpleType(receiver);
        if (simpleType != null) {
            SimpleType nullableType = withNullability(simpleType, true);
            receiver = nullableType != null ? nullableType : receiver;
        }
        return receiver;
    }

    @Override
    public TypeParameterMarker getParameter(TypeConstructorMarker type, int index) {
        return TypeSystemHelper.getParameter(type, index);
    }

    @Override
    public SimpleType getOriginal(DefinitelyNotNullTypeMarker type) {
        return TypeSystemHelper.getOriginal(type);
    }

    @Override
    public int getParametersCount(TypeConstructorMarker type) {
        return TypeSystemHelper.getParametersCount(type);
    }

    @Override
    public boolean isClassTypeConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isClassTypeConstructor(type);
    }

    @Override
    public void verifyConstructor(SimpleTypeMarker type, TypeConstructorMarker other) {}

    @Override
    public TypeConstructor getTypeConstructor(SimpleTypeMarker type) {
        return TypeSystemHelper.getTypeConstructor(type);
    }

    @Override
    public boolean isNothingType(TypeMarker type) {
        // Passing this lets the helper call back into this context's other queries; the same holds
        // for the other helper calls that receive this.
        return TypeSystemHelper.isNothingType(this, type);
    }

    @Override
    public CapturedTypeSource getArgumentAt(TypeArgumentListMarker type, int index) {
        return TypeSystemHelper.getArgumentAt(this, type, index);
    }

    @Override
    public int getParameterVariance(TypeParameterMarker type) {
        return TypeSystemHelper.getParameterVariance(type);
    }

    @Override
    public boolean isProjectionNotNull(CapturedTypeMarker type) {
        return TypeSystemHelper.isProjectionNotNull(type);
    }

    @Override
    public SimpleType getLowerBound(FlexibleTypeMarker type) {
        return TypeSystemHelper.getLowerBound(type);
    }

    @Override
    public int getArgumentListSize(TypeArgumentListMarker type) {
        return TypeSystemHelper.getArgumentListSize(this, type);
    }

    @Override
    public List getParameters(TypeConstructorMarker type) {
        return TypeSystemHelper.getParameters(type);
    }

    @Override
    public boolean isStarProjection(CapturedTypeSource receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // The projection object answers the star-projection test itself, without going through the
        // helper.
        return receiver.isStarProjection();
    }

    @Override
    public List getArguments(TypeMarker type) {
        return TypeSystemHelper.getArguments(type);
    }

    @Override
    public SimpleType asSimpleType(TypeMarker type) {
        return TypeSystemHelper.asSimpleType(type);
    }

    @Override
    public SimpleType getUpperBound(FlexibleTypeMarker type) {
        return TypeSystemHelper.getUpperBound(type);
    }

    @Override
    public boolean hasFlexibleNullability(UnwrappedType receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // True when exactly one of the lower and upper bounds is marked nullable, for example a
        // flexible type whose lower bound is non-null and whose upper bound is nullable.
        return isMarkedNullable(lowerBoundIfFlexible(receiver)) != isMarkedNullable(upperBoundIfFlexible(receiver));
    }

    @Override
    public boolean areEqualConstructors(TypeConstructorMarker type, TypeConstructorMarker other) {
        return TypeSystemHelper.areEqualConstructors(type, other);
    }

    @Override
    public UnwrappedType unwrapType(TypeMarker type) {
        return TypeSystemHelper.unwrapType(type);
    }

    @Override
    public boolean isCapturedType(SimpleTypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        SimpleType simpleType = asSimpleType(receiver);
        // The type counts as captured only when it has a simple-type view and the helper finds a
        // captured type for it; either null outcome gives false.
        return (simpleType != null ? asCapturedType(simpleType) : null) != null;
    }

    @Override
    public CapturedTypeConstructorMarker getCapturedConstructor(CapturedTypeMarker type) {
        return TypeSystemHelper.getCapturedConstructor(type);
    }

    @Override
    public boolean isClassType(SimpleTypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // Classifies by the type's constructor rather than the type itself; isIntersectionType
        // below works the same way.
        return isClassTypeConstructor(getTypeConstructor(receiver));
    }

    @Override
    public int getArgumentsCount(TypeMarker type) {
        return TypeSystemHelper.getArgumentsCount(type);
    }

    @Override
    public UnwrappedType getType(CapturedTypeSource receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // The projection's type is unwrapped before it is returned, so callers receive an
        // UnwrappedType.
        return receiver.getType().unwrap();
    }

    @Override
    public SimpleType withNullability(SimpleTypeMarker type, boolean nullable) {
        return TypeSystemHelper.withNullability(type, nullable);
    }

    @Override
    public SimpleTypeMarker upperBoundIfFlexible(TypeMarker type) {
        return TypeSystemHelper.upperBoundIfFlexible(this, type);
    }

    @Override
    public Object get() {
        ((y6_2) w6_2.b.a()).getClass();
        return ((Long) y6_2.c.b()).longValue();
    }

    @Override
    public int getVariance(CapturedTypeSource receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // The int returned is whatever code VarianceMapper assigns to the projection kind.
        Variance projectionKind = receiver.getProjectionKind();
        NullChecks.checkExpressionNotNull(projectionKind, "this.projectionKind");
        return VarianceMapper.toTypeVariance(projectionKind);
    }

    @Override
    public boolean isCapturedTypeInstance(CapturedTypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // Only the concrete CapturedType class counts; other CapturedTypeMarker implementations
        // give false.
        return receiver instanceof CapturedType;
    }

    @Override
    public FlexibleType asFlexibleType(TypeMarker type) {
        return TypeSystemHelper.asFlexibleType(type);
    }

    @Override
    public DefinitelyNotNullType asDefinitelyNotNullType(SimpleTypeMarker type) {
        return TypeSystemHelper.asDefinitelyNotNullType(type);
    }

    @Override
    public void checkSimpleType(SimpleTypeMarker type) {
        TypeSystemHelper.checkSimpleType(type);
    }

    @Override
    public boolean isAnyConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isAnyConstructor(type);
    }

    @Override
    public boolean isIntersectionConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isIntersectionConstructor(type);
    }

    @Override
    public void f(Object obj) {
        ((n10) obj).u();
    }

    @Override
    public boolean isTypeVariableType(TypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // Decided by the concrete class of the receiver alone.
        return receiver instanceof TypeVariableType;
    }

    @Override
    public boolean isIntersectionType(SimpleTypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        return isIntersectionConstructor(getTypeConstructor(receiver));
    }

    @Override
    public boolean isFinalClassConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isFinalClassConstructor(type);
    }

    @Override
    public boolean isIntegerLiteralConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isIntegerLiteralConstructor(type);
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeMarker type) {
        return TypeSystemHelper.isMarkedNullable(type);
    }

    @Override
    public Collection getPossibleIntegerTypes(SimpleTypeMarker type) {
        return TypeSystemHelper.getPossibleIntegerTypes(this, type);
    }

    @Override
    public UnwrappedType createFlexibleType(SimpleTypeMarker type, SimpleTypeMarker other) {
        return TypeSystemHelper.createFlexibleType(this, type, other);
    }

    @Override
    public boolean isTypeParameterConstructor(TypeConstructorMarker type) {
        return TypeSystemHelper.isTypeParameterConstructor(type);
    }

    @Override
    public void releaseFlexibleType(TypeMarker receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // Only flexible types are passed on to releaseType; any other type is ignored.
        FlexibleType flexibleType = asFlexibleType(receiver);
        if (flexibleType != null) {
            releaseType(flexibleType);
        }
    }

    @Override
    public boolean hasRecursiveBounds(TypeParameterMarker typeParameter, TypeConstructorMarker type) {
        return TypeSystemHelper.hasRecursiveBounds(typeParameter, type);
    }

    @Override
    public CapturedTypeSource getProjection(CapturedTypeConstructor type) {
        return TypeSystemHelper.getProjection(type);
    }

    @Override
    public TypeConstructorMarker getTypeConstructorOfType(TypeMarker type) {
        return TypeSystemHelper.getTypeConstructorOfType(this, type);
    }

    @Override
    public void checkTypeArguments(SimpleTypeMarker type) {
        TypeSystemHelper.checkTypeArguments(type);
    }

    @Override
    public SimpleTypeMarker lowerBoundIfFlexible(TypeMarker type) {
        return TypeSystemHelper.lowerBoundIfFlexible(this, type);
    }

    @Override
    public String resolve(String secondaryUrl, String secondaryKey) {
        return null;
    }

    @Override
    public TypeArgumentListMarker asArgumentList(SimpleTypeMarker type) {
        return TypeSystemHelper.asArgumentList(type);
    }

    @Override
    public Iterable getNeighbors(Object obj) {
        // obj must be a ClassDescriptor. The supertypes of its type constructor are its neighbors,
        // so a graph walk through this method moves up the class hierarchy.
        return ((ClassDescriptor) obj).getTypeConstructor().getSupertypes();
    }

    @Override
    public TypeProjection asTypeProjection(TypeMarker type) {
        return TypeSystemHelper.asTypeProjection(type);
    }

    @Override
    public SupertypesPolicy getSupertypesPolicy(SimpleTypeMarker type) {
        return TypeSystemHelper.getSupertypesPolicy(this, type);
    }

    @Override
    public CaptureStatus getCaptureStatus(CapturedTypeMarker type) {
        return TypeSystemHelper.getCaptureStatus(type);
    }

    @Override
    public DynamicType asDynamicType(FlexibleTypeMarker type) {
        return TypeSystemHelper.asDynamicType(type);
    }

    @Override
    public CapturedTypeSource getArgumentOrNull(SimpleTypeMarker receiver, int index) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        // Bounds-checked access: with 2 arguments, indices 0 and 1 are fetched, while -1 or 2 give
        // null without reaching getArgument.
        return (index >= 0 && index < getArgumentsCount(receiver)) ? getArgument(receiver, index) : null;
    }

    @Override
    public boolean identicalArguments(SimpleTypeMarker type, SimpleTypeMarker other) {
        return TypeSystemHelper.identicalArguments(type, other);
    }

    @Override
    public SimpleType getOriginalSimpleType(SimpleTypeMarker type) {
        return TypeSystemHelper.getOriginalSimpleType(type);
    }

    @Override
    public Object s(o3_2 message) throws GeneralSecurityException {
        // message must be an x41, or the cast throws ClassCastException; the result is a new ax
        // built from it.
        return new ax((x41) message);
    }

    @Override
    public CapturedTypeMarker asCapturedType(SimpleTypeMarker type) {
        return TypeSystemHelper.asCapturedType(this, type);
    }

    @Override
    public CapturedTypeSource getArgument(TypeMarker type, int index) {
        return TypeSystemHelper.getArgument(type, index);
    }

    public void releaseType(FlexibleTypeMarker type) {
        TypeSystemHelper.releaseType(type);
    }

    @Override
    public UnwrappedType intersectTypes(ArrayList argumentsList) {
        return TypeSystemHelper.intersectTypes(argumentsList);
    }

    /**
     * Returns 0 when the first strong character is right-to-left, 1 when it is
     * left-to-right and 2 when no strong character is found.
     */
    @Override
    public int checkRtl(CharSequence charSequence, int count) {
        // Only the first count characters are scanned, so count must not exceed the sequence
        // length. A count of 0 or less skips the loop and returns 2.
        int result = 2;
        // The loop stops as soon as result leaves 2, so only the first strong character counts.
        // For "12 " followed by a Hebrew letter, the digits and the space hit the default branch
        // and keep 2, then the Hebrew letter sets 0 and the loop ends.
        for (int index = 0; index < count && result == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            // Left-to-right falls through to result 1.
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                // Both right-to-left classes, plain and Arabic, give 0.
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    // Left-to-right embedding and override marks break out of the switch and reach
                    // result = 1, so they count as left-to-right.
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        break;
                    // Right-to-left embedding and override marks count as right-to-left, the same
                    // as strong right-to-left letters.
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        continue;
                    default:
                        // Weak and neutral characters, such as digits, spaces and punctuation,
                        // keep result at 2, so the scan moves on to the next character.
                        result = 2;
                        continue;
                }
            }
            // Reached for plain left-to-right characters and for the left-to-right embedding and
            // override cases.
            result = 1;
        }
        return result;
    }

    @Override
    public boolean isDenotable(TypeConstructorMarker type) {
        return TypeSystemHelper.isDenotable(type);
    }

    @Override
    public TypeMarker makeNotNull(TypeMarker type) {
        return TypeSystemHelper.makeNotNull(this, type);
    }

    @Override
    public Collection getSupertypes(TypeConstructorMarker type) {
        return TypeSystemHelper.getSupertypes(type);
    }

    @Override
    public UnwrappedType getLowerType(CapturedTypeMarker type) {
        return TypeSystemHelper.getLowerType(type);
    }
}
