/*
 * Gathers unrelated static helpers together with a stateless TypeModelContext implementation.
 * Three binary searches find a paragraph by line index, vertical position or character index in a
 * sorted ParagraphEntry list. Other helpers merge content params, build view-model factories,
 * remember a view controller in a composition, map push registrations to API requests and turn
 * exceptions into consent-library exceptions, which runCatching relies on. The type-model methods
 * hold no state and forward to TypeModelContext.Defaults or TypeModelOps.Defaults, so INSTANCE and
 * ALTERNATE_INSTANCE behave alike.
 */
package ads;

import android.view.View;

import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK;
import com.sourcepoint.cmplibrary.exception.GenericSDKException;

import checks.NullChecks;
import collections.CollectionHelpers;
import composition.ComposerScope;
import content.ContentParams;
import content.ParamMap;
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushRegistrationRequest;
import factories.DefaultFactory;
import fonts.FontEntry;
import fonts.ResourceFontEntry;
import fonts.WeightValue;
import functions.Producer;
import interaction.AndroidViewController;
import interaction.ViewController;
import outcome.Outcome;
import app.push4.PushRegistration;
import qualifiers.QualifierKey;
import reflection.ClassRef;
import scopes.DependencyScope;
import services.ServiceRegistry;
import shared.Listener;
import shared.SharedValue;
import shared.SharedValues;
import state.StateRegistryOwner;
import subscription.Subscription;
import text.ParagraphEntry;
import typemodel.DefinitelyNotNullTypeRef;
import typemodel.DynamicTypeRef;
import typemodel.FlexibleTypeRef;
import typemodel.SimpleTypeRef;
import typemodel.TypeArgumentRef;
import typemodel.TypeConstructorRef;
import typemodel.TypeModelOps;
import typemodel.TypeParameterRef;
import typemodel.TypeRef;
import typesystem.TypeModelContext;
import typesystem.VarianceMappings;
import variance.VarianceKind;
import viewmodel.ViewModelParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TextMappers implements Releasable, ValueProvider, Listener, TypeModelContext {

    public static final TextMappers INSTANCE = new TextMappers();
    public static final TextMappers ALTERNATE_INSTANCE = new TextMappers();

    // Binary search by line index; returns -(insertion point + 1) when no paragraph contains the line.
    public static final int findParagraphByLineIndex(List paragraphInfoList, int lineIndex) {
        NullChecks.checkParameter(paragraphInfoList, "paragraphInfoList");
        // The list must be sorted with no overlapping ranges; each entry covers the half-open
        // range from startLineIndex up to but not including endLineIndex. An empty list sets high
        // to -1, skips the loop and returns -1.
        int high = paragraphInfoList.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint non-negative even if the sum overflows.
            mid = low + high >>> 1;
            ParagraphEntry paragraph = (ParagraphEntry) paragraphInfoList.get(mid);
            int comparison;
            if (paragraph.startLineIndex > lineIndex) {
                comparison = 1;
            } else if (paragraph.endLineIndex <= lineIndex) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            // Negative results already continued above, so a true test here means the comparison
            // is exactly 0.
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        mid = -(low + 1);
        return mid;
    }

    // Binary search by vertical position; returns -(insertion point + 1) when no paragraph contains it.
    public static final int findParagraphByY(List paragraphInfoList, float y) {
        NullChecks.checkParameter(paragraphInfoList, "paragraphInfoList");
        // Same search as by line index, using top and bottom as a half-open band: a y equal to one
        // paragraph's bottom falls into the next paragraph, or past the end.
        int high = paragraphInfoList.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            mid = low + high >>> 1;
            ParagraphEntry paragraph = (ParagraphEntry) paragraphInfoList.get(mid);
            int comparison;
            // A NaN y fails both comparisons, counts as a match and returns the first midpoint
            // probed.
            if (paragraph.top > y) {
                comparison = 1;
            } else if (paragraph.bottom <= y) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        mid = -(low + 1);
        return mid;
    }

    public static final String getDoctype(ContentParams contentParams) {
        ParamMap values = contentParams.values;
        // String.valueOf receives an Object, so a null values map gives the four-letter text
        // "null" rather than a null reference.
        return String.valueOf(values != null ? values.get("doctype") : null);
    }

    public static final androidx.lifecycle.u0_2.b_2 createViewModelFactory(androidx.lifecycle.w0_2 owner, ClassRef clazz,
            QualifierKey qualifier, Producer parameters, Producer state, DependencyScope scope) {
        NullChecks.checkParameter(owner, "owner");
        NullChecks.checkParameter(clazz, "clazz");
        NullChecks.checkParameter(scope, "scope");
        // A registry owner is taken only when a state producer was given and the owner implements
        // StateRegistryOwner; otherwise it stays null.
        StateRegistryOwner registryOwner = (state != null ? 1 : 0) != 0 && owner instanceof StateRegistryOwner
                ? (StateRegistryOwner) owner : null;
        ViewModelParams factoryParams = new ViewModelParams<>(clazz, qualifier, state, parameters, owner, registryOwner);
        // The q0_2 factory is used only when the params carry both a registry owner and a state
        // producer; every other combination falls back to DefaultFactory.
        return factoryParams.registryOwner != null && factoryParams.state != null
                ? new androidx.lifecycle.q0_2<>(scope, factoryParams) : new DefaultFactory<>(scope, factoryParams);
    }

    public static final ContentParams mergeParams(ContentParams first, ContentParams second) {
        // Null is returned only when both inputs are null; otherwise values and extras are merged
        // separately by MapMerger.merge, with null passed in place of a missing side.
        return first != null || second != null
                ? new ContentParams(MapMerger.merge(first != null ? first.values : null, second != null ? second.values : null),
                MapMerger.merge(first != null ? first.extras : null, second != null ? second.extras : null)) : null;
    }

    // Remembers one controller per view across recompositions.
    public static final ViewController rememberViewController(ComposerScope composer) {
        // Groups are started and ended as matched pairs: the inner group opened for the remembered
        // slot is closed before this outer one.
        composer.startGroup(-1031410916);
        // The current View is read from the composition local z_2.f_4 so that the remembered
        // controller can be keyed on it.
        View view = (View) composer.consume(androidx.compose.ui.platform.z_2.f_4);
        composer.startGroup(1157296644);
        boolean changed = composer.changed(view);
        Object remembered = composer.rememberedValue();
        // A new AndroidViewController replaces the remembered one when the view differs from the
        // last composition, or when the slot still holds the EMPTY marker on first composition.
        if (changed || remembered == ComposerScope.Companion.EMPTY) {
            remembered = new AndroidViewController(view);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();
        AndroidViewController controller = (AndroidViewController) remembered;
        composer.endGroup();
        return controller;
    }

    public static final ApiPushRegistrationRequest toApiRequest(PushRegistration registration) {
        NullChecks.checkParameter(registration, "<this>");
        long id = registration.id;
        Iterable subscriptions = registration.subscriptions;
        // The initial capacity comes from sizeOrDefault with 10 as its fallback; subscription ids
        // are then copied in iteration order, and the remaining fields pass through one to one.
        ArrayList<Long> ids = new ArrayList<>(CollectionHelpers.sizeOrDefault(subscriptions, 10));
        for (Subscription subscription : (Iterable<Subscription>) subscriptions) {
            ids.add(subscription.id);
        }
        String token = registration.token;
        String platform = registration.platform;
        String appVersion = registration.appVersion;
        String osVersion = registration.osVersion;
        int buildNumber = registration.buildNumber;
        String language = registration.language;
        return new ApiPushRegistrationRequest(id, ids, token, platform, appVersion, osVersion, buildNumber, language);
    }

    public static final ConsentLibExceptionK toConsentLibException(Throwable e) {
        NullChecks.checkParameter(e, "<this>");
        String message;
        // An exception that already is a ConsentLibExceptionK is returned as is; anything else is
        // wrapped in GenericSDKException, using its message or, when that is null, String.valueOf
        // of its class, such as "class java.io.IOException".
        return e instanceof ConsentLibExceptionK ? (ConsentLibExceptionK) e
                : new GenericSDKException(e,
                (message = e.getMessage()) == null ? String.valueOf(e.getClass()) : message, 4);
    }

    public static FontEntry createFont(int resId, WeightValue weight) {
        NullChecks.checkParameter(weight, "weight");
        return new ResourceFontEntry(resId, weight, 0, 0);
    }

    public static final Outcome runCatching(Producer block) {
        Outcome outcome;
        // Only Exception is caught, so Errors such as OutOfMemoryError propagate instead of
        // becoming a Failure.
        try {
            Object value = block.produce();
            outcome = new Outcome.Success<>(value);
        } catch (Exception e) {
            outcome = new Outcome.Failure(toConsentLibException(e));
        }
        return outcome;
    }

    public static final void checkParallelism(int parallelism) {
        // Any value below 1, such as 0 or -3, throws IllegalArgumentException; 1 and above return
        // silently.
        if ((parallelism < 1 ? 0 : 1) == 0) {
            String message = android.support.v4.media.a_2.a("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final int toVarianceCode(VarianceKind variance) {
        // Starts at 2 so that mapping slot 3 keeps it; slot 1 gives 3, slot 2 gives 1, and any
        // other slot throws NoWhenBranchMatchedException.
        int code = 2;
        switch (VarianceMappings.$SwitchMap$variance$VarianceKind[variance.ordinal()]) {
            case 1:
                code = 3;
                break;
            case 2:
                code = 1;
                break;
            case 3:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return code;
    }

    // Binary search by character index; returns -(insertion point + 1) when no paragraph contains the index.
    public static final int findParagraphByIndex(List paragraphInfoList, int index) {
        // Same half-open rule over startIndex and endIndex: index 3 in paragraphs [0,3) and [3,8)
        // lands in the second, and an index past the last end returns -(size + 1).
        NullChecks.checkParameter(paragraphInfoList, "paragraphInfoList");
        int high = paragraphInfoList.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            mid = low + high >>> 1;
            ParagraphEntry paragraph = (ParagraphEntry) paragraphInfoList.get(mid);
            int comparison;
            if (paragraph.startIndex > index) {
                comparison = 1;
            } else if (paragraph.endIndex <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        mid = -(low + 1);
        return mid;
    }

    public TypeRef makeNullable(TypeRef type) {
        // Only simple types are made nullable; when the type is not simple, or withNullability
        // returns null, the input comes back unchanged.
        SimpleTypeRef simpleType = TypeModelContext.Defaults.asSimpleType(type);
        if (simpleType != null) {
            SimpleTypeRef nullableType = TypeModelContext.Defaults.withNullability(simpleType, true);
            if (nullableType != null) {
                type = nullableType;
            }
        }
        return type;
    }

    @Override
    public Object resolveValue() {
        SharedValue defaultValue = SharedValues.DEFAULT;
        // Looks the value up through ServiceRegistry.INSTANCE on every call instead of caching it.
        return ServiceRegistry.INSTANCE.get().value();
    }

    @Override
    public Module[] createModules() {
        // Each call builds a new array holding a fresh DefaultModule.
        return new Module[]{new DefaultModule()};
    }

    public static androidx.lifecycle.u0_2.b_2 createFactory(androidx.lifecycle.w0_2 owner, ClassRef clazz,
            Producer parameters, DependencyScope scope) {
        // Passes a null qualifier and null state, so createViewModelFactory sets no registry owner
        // and builds its params without a state producer.
        return createViewModelFactory(owner, clazz, null, parameters, null, scope);
    }

    public static float lerp(float start, float stop, float fraction) {
        // Weighted blend with no clamping: fraction 0 gives start, 1 gives stop, and lerp(10, 20,
        // 0.25) gives 0.25 × 20 + 0.75 × 10 = 12.5; fractions outside 0 to 1 extrapolate.
        return fraction * stop + (1.0F - fraction) * start;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow in the squared terms and works in double before the cast;
        // distance(0, 0, 3, 4) returns 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public TypeParameterRef getTypeParameterClassifier(TypeConstructorRef $this$getTypeParameterClassifier) {
        // Every type-model method from here on forwards to a shared default implementation. Most
        // check their receiver for null first; lowerBound, upperBound and asDynamicType forward
        // without a check, and the two-argument comparisons check both arguments under an empty
        // name.
        NullChecks.checkParameter($this$getTypeParameterClassifier, "$this$getTypeParameterClassifier");
        return TypeModelContext.Defaults.getTypeParameterClassifier($this$getTypeParameterClassifier);
    }

    public boolean isClassTypeConstructor(TypeConstructorRef $this$isClassTypeConstructor) {
        NullChecks.checkParameter($this$isClassTypeConstructor, "$this$isClassTypeConstructor");
        return TypeModelContext.Defaults.isClassTypeConstructor($this$isClassTypeConstructor);
    }

    @Override
    public SimpleTypeRef asSimpleType(TypeRef $this$asSimpleType) {
        NullChecks.checkParameter($this$asSimpleType, "$this$asSimpleType");
        return TypeModelContext.Defaults.asSimpleType($this$asSimpleType);
    }

    @Override
    public SimpleTypeRef lowerBound(FlexibleTypeRef flexibleType) {
        return TypeModelContext.Defaults.lowerBound(flexibleType);
    }

    @Override
    public boolean areArgumentsIdentical(SimpleTypeRef first, SimpleTypeRef second) {
        NullChecks.checkParameter(first, "");
        NullChecks.checkParameter(second, "");
        return TypeModelContext.Defaults.areArgumentsIdentical(first, second);
    }

    @Override
    public int argumentsCount(TypeRef $this$argumentsCount) {
        NullChecks.checkParameter($this$argumentsCount, "$this$argumentsCount");
        return TypeModelContext.Defaults.argumentsCount($this$argumentsCount);
    }

    @Override
    public SimpleTypeRef upperBound(FlexibleTypeRef flexibleType) {
        return TypeModelContext.Defaults.upperBound(flexibleType);
    }

    @Override
    public DynamicTypeRef asDynamicType(FlexibleTypeRef flexibleType) {
        return TypeModelContext.Defaults.asDynamicType(flexibleType);
    }

    @Override
    public boolean isNullableType(TypeRef $this$isNullableType) {
        NullChecks.checkParameter($this$isNullableType, "$this$isNullableType");
        return TypeModelContext.Defaults.isNullableType($this$isNullableType);
    }

    @Override
    public DefinitelyNotNullTypeRef asDefinitelyNotNullType(SimpleTypeRef $this$asDefinitelyNotNullType) {
        NullChecks.checkParameter($this$asDefinitelyNotNullType, "$this$asDefinitelyNotNullType");
        return TypeModelContext.Defaults.asDefinitelyNotNullType($this$asDefinitelyNotNullType);
    }

    @Override
    public SimpleTypeRef lowerBoundIfFlexible(TypeRef $this$lowerBoundIfFlexible) {
        NullChecks.checkParameter($this$lowerBoundIfFlexible, "$this$lowerBoundIfFlexible");
        // Goes to TypeModelOps.Defaults with this as the context argument, as upperBoundIfFlexible
        // and typeConstructor also do.
        return TypeModelOps.Defaults.lowerBoundIfFlexible(this, $this$lowerBoundIfFlexible);
    }

    @Override
    public boolean isStarProjection(TypeArgumentRef $this$isStarProjection) {
        NullChecks.checkParameter($this$isStarProjection, "$this$isStarProjection");
        return TypeModelContext.Defaults.isStarProjection($this$isStarProjection);
    }

    @Override
    public SimpleTypeRef upperBoundIfFlexible(TypeRef $this$upperBoundIfFlexible) {
        NullChecks.checkParameter($this$upperBoundIfFlexible, "$this$upperBoundIfFlexible");
        return TypeModelOps.Defaults.upperBoundIfFlexible(this, $this$upperBoundIfFlexible);
    }

    @Override
    public TypeRef getType(TypeArgumentRef $this$getType) {
        NullChecks.checkParameter($this$getType, "$this$getType");
        return TypeModelContext.Defaults.getType($this$getType);
    }

    @Override
    public boolean isNothingConstructor(TypeConstructorRef $this$isNothingConstructor) {
        NullChecks.checkParameter($this$isNothingConstructor, "$this$isNothingConstructor");
        return TypeModelContext.Defaults.isNothingConstructor($this$isNothingConstructor);
    }

    @Override
    public boolean areEqualTypeConstructors(TypeConstructorRef c1, TypeConstructorRef c2) {
        NullChecks.checkParameter(c1, "");
        NullChecks.checkParameter(c2, "");
        return TypeModelContext.Defaults.areEqualTypeConstructors(c1, c2);
    }

    @Override
    public TypeConstructorRef simpleTypeConstructor(SimpleTypeRef $this$typeConstructor) {
        NullChecks.checkParameter($this$typeConstructor, "$this$typeConstructor");
        // Forwards a SimpleTypeRef straight to TypeModelContext.Defaults.typeConstructor, whereas
        // typeConstructor for any TypeRef goes through TypeModelOps with this.
        return TypeModelContext.Defaults.typeConstructor($this$typeConstructor);
    }

    @Override
    public TypeConstructorRef typeConstructor(TypeRef $this$typeConstructor) {
        NullChecks.checkParameter($this$typeConstructor, "$this$typeConstructor");
        return TypeModelOps.Defaults.typeConstructor(this, $this$typeConstructor);
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeRef $this$isMarkedNullable) {
        NullChecks.checkParameter($this$isMarkedNullable, "$this$isMarkedNullable");
        return TypeModelContext.Defaults.isMarkedNullable($this$isMarkedNullable);
    }

    @Override
    public FlexibleTypeRef asFlexibleType(TypeRef $this$asFlexibleType) {
        NullChecks.checkParameter($this$asFlexibleType, "$this$asFlexibleType");
        return TypeModelContext.Defaults.asFlexibleType($this$asFlexibleType);
    }

    @Override
    public TypeArgumentRef getArgument(TypeRef $this$getArgument, int index) {
        NullChecks.checkParameter($this$getArgument, "$this$getArgument");
        // The index is passed on unchecked, so its range handling rests with Defaults.getArgument.
        return TypeModelContext.Defaults.getArgument($this$getArgument, index);
    }

    @Override
    public int getVariance(TypeArgumentRef $this$getVariance) {
        NullChecks.checkParameter($this$getVariance, "$this$getVariance");
        return TypeModelContext.Defaults.getVariance($this$getVariance);
    }
}
