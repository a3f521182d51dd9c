/*
 * Collects unrelated helpers behind one class that serves as a task continuation, a flag listener
 * and a shared helper. The three static instances differ only in identity. The static methods
 * cover type-constructor resolution, collection conversion, resource reading, map merging and
 * small value mappings, and each works independently of instance state.
 */
package ads;

import android.os.Bundle;

import article.content.ArticleBlock;
import closing.CloseUtils;
import collections.CollectionSettings;
import collections.CollectionUtils;
import collections.EmptyMap;
import flags.CoroutineDispatcher;
import flags.Dispatchers;
import flags.Listener;
import flagvalues.LimitFlag;
import messaging.MessagingInfo;
import runtime.ArrayIterator;
import runtime.Intrinsics;
import scaling.FixedScale;
import scaling.Scale;
import tasks.Continuation;
import tasks.PendingTask;
import tasks.TaskUtils;
import text.CharsetDefaults;
import textio.ReaderUtils;
import app.content.TrackingEvent;
import typecheck.TypeChecker;
import types.ConstructorMarker;
import types.ParameterMarker;
import types.SimpleTypeMarker;
import types.TypeContext;
import types.TypeMarker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KotlinUtils implements SharedHelper, Continuation, Listener {
    public static final KotlinUtils LIST_INSTANCE = new KotlinUtils();
    public static final KotlinUtils MAP_INSTANCE = new KotlinUtils();
    public static final KotlinUtils STRING_INSTANCE = new KotlinUtils();

    @Override
    public PendingTask then(Object obj) {
        Bundle bundle = (Bundle) obj;
        int version = MessagingInfo.VERSION;
        return (bundle == null || !bundle.containsKey("google.messenger")) ? TaskUtils.completed(bundle) : TaskUtils.completed(null);
    }

    @Override
    public Object get() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.shared;
        return LimitFlag.INSTANCE.get().value();
    }

    /**
     * hashSet records visited constructors, so revisiting one returns null and cyclic bounds or
     * supertypes end the search. A type-parameter constructor recurses into its upper bound. A
     * non-substitutable constructor returns the type itself. Otherwise the search recurses into
     * the supertype.
     */
    public static final TypeMarker findTypeConstructor(TypeMarker type, HashSet hashSet) {
        TextMappers textMappers = TextMappers.INSTANCE;
        Intrinsics.checkParameter(type, "$this$typeConstructor");
        ConstructorMarker typeConstructor = TypeContext.Defaults.typeConstructor(textMappers, type);
        if (!hashSet.add(typeConstructor)) {
            return null;
        }
        ParameterMarker typeParameterClassifier = textMappers.getTypeParameterClassifier(typeConstructor);
        TypeMarker found;
        if (typeParameterClassifier == null) {
            if (!TypeChecker.Rules.isSubstitutable(typeConstructor)) {
                return type;
            }
            TypeMarker supertype = TypeChecker.Rules.supertypeOf(type);
            if (supertype == null) {
                return null;
            }
            found = findTypeConstructor(supertype, hashSet);
            if (found == null) {
                return null;
            }
            if (TypeChecker.Rules.isNullable(type)) {
                // A nullable input keeps itself when the found type is nullable or a not-null
                // simple type; otherwise the found type is passed through unwrapFlexibleType.
                if (TypeChecker.Rules.isNullable(found) || (found instanceof SimpleTypeMarker && TypeChecker.Rules.isNotNull((SimpleTypeMarker) found))) {
                    return type;
                }
                return textMappers.unwrapFlexibleType(found);
            }
        } else {
            found = findTypeConstructor(TypeChecker.Rules.upperBound(typeParameterClassifier), hashSet);
            if (found == null) {
                return null;
            }
            // A non-nullable bound reached from a type marked nullable is passed through
            // unwrapFlexibleType before return.
            if (!TypeChecker.Rules.isNullable(found) && TypeChecker.Rules.isMarkedNullable(textMappers, type)) {
                return textMappers.unwrapFlexibleType(found);
            }
        }
        return found;
    }

    /**
     * Sets are returned as they are. Other collections are also returned unchanged when the source
     * has fewer than two elements, or unless useHashSet is on and the collection is an ArrayList
     * of more than two elements, which is copied into a hash set. For example, an ArrayList of 5
     * with a 10-element source and the flag on becomes a HashSet. Plain iterables are always
     * converted, into a hash set or a set depending on the flag.
     */
    public static final Collection toCollection(Iterable iterable, Iterable iterable2) {
        Collection collection;
        Collection collection2;
        Intrinsics.checkParameter(iterable, "<this>");
        Intrinsics.checkParameter(iterable2, "source");
        if (iterable instanceof Set) {
            collection2 = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            if ((iterable2 instanceof Collection) && ((Collection) iterable2).size() < 2) {
                collection2 = (Collection) iterable;
            } else {
                collection = (Collection) iterable;
                if (!CollectionSettings.useHashSet || collection.size() <= 2 || !(collection instanceof ArrayList)) {
                    return collection;
                }
                collection2 = CollectionUtils.toHashSet(iterable);
            }
        } else if (CollectionSettings.useHashSet) {
            collection2 = CollectionUtils.toHashSet(iterable);
        } else {
            collection2 = CollectionUtils.toSet(iterable);
        }
        collection = collection2;
        return collection;
    }

    /**
     * Reads the whole "js_receiver.js" resource from the context class loader as text in the
     * default charset. If the resource is absent, checkValue fails on the null stream.
     */
    public static final String readJsResource() throws IOException {
        InputStream resourceAsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("js_receiver.js");
        Intrinsics.checkValue(resourceAsStream, "currentThread()\n    .contextClassLoader\n    .getResourceAsStream(this)");
        Charset charset = CharsetDefaults.DEFAULT;
        InputStreamReader inputStreamReader = new InputStreamReader(resourceAsStream, charset);
        // An InputStreamReader is never a BufferedReader, so a new reader with an 8192-char buffer
        // always wraps it.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = ReaderUtils.readText(bufferedReader);
        } catch (Throwable th) {
            // The reader is closed on both the failure and success paths, and the original
            // throwable is rethrown after close.
            CloseUtils.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseUtils.closeFinally(bufferedReader, null);
        return text;
    }

    /**
     * Returns null only when both are null; a null side counts as empty. Entries of the second map
     * override equal keys of the first, and the first map's order is kept, so {a=1,b=2} merged
     * with {b=3,c=4} gives {a=1,b=3,c=4}.
     */
    public static final TrackingEvent mergeMaps(TrackingEvent trackingEvent, TrackingEvent other) {
        Map first;
        Map second;
        if (trackingEvent == null && other == null) {
            return null;
        }
        if (trackingEvent == null) {
            first = EmptyMap.INSTANCE;
        } else {
            first = trackingEvent;
        }
        if (other == null) {
            second = EmptyMap.INSTANCE;
        } else {
            second = other;
        }
        Map linkedHashMap = new LinkedHashMap(first);
        linkedHashMap.putAll(second);
        return toMapWrapper(linkedHashMap);
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3; any other index, including negatives, falls back to 1.
     */
    public static int optionForIndex(int i) {
        for (int i2 : new int[]{1, 2, 3}) {
            if (i2 - 1 == i) {
                return i2;
            }
        }
        return 1;
    }

    public static Scale defaultScale() {
        // A new FixedScale of 1 by 1 is created on every call.
        return new FixedScale(1.0f, 1.0f);
    }

    public static final List sortIfNeeded(List list, boolean z) {
        // When z is false the same list is returned; otherwise a sorted result uses the
        // Placeholder comparator.
        return z ? CollectionUtils.sortedWith(list, ArticleBlock.ListingBlock.Placeholder.INSTANCE) : list;
    }

    public static final boolean isOddFlag(int i) {
        // Tests the lowest bit, so 3 gives true and 4 gives false.
        return (i & 1) != 0;
    }

    public static final Iterator arrayIterator(Object[] objArr) {
        Intrinsics.checkParameter(objArr, "array");
        // A null array fails the parameter check before any iterator is built.
        return new ArrayIterator(objArr);
    }

    public static final TrackingEvent toMapWrapper(Map map) {
        return new TrackingEvent(map);
    }
}
