/*
 * Converts between platform objects and app models and holds small standalone helpers, all as
 * functions in the companion object of a class whose own run does nothing. On the billing side, a
 * Purchase's raw JSON becomes a PurchaseInfo and a BillingResult becomes a PurchaseError. The
 * remote dynamic config is mapped from its API model to the domain model, and navigation and
 * vendor entries are mapped back to API shape. Span replacement, ISO period parsing, 4x4 matrix
 * inversion, Koin key and error building, and bit packing of two ints into a Long are independent
 * utilities with no shared state, so they can be called in any order.
 */
package app.mapping

import a0.toApiReference
import android.content.Context
import android.text.Spannable
import app.content.AppVersion
import app.content.ArticleReference
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import cv.CallFactory
import ads.DefaultHelper
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendor
import de.fenvatec.oneapp.pay.impl.domain.exception.PurchaseError
import app.offer.PeriodUnit
import e6.ImageLoader
import e6.ImageLoaderImpl
import eu.toApi
import eu.toDomain
import java.time.Period
import app.config2.Credentials
import app.config2.DynamicConfig
import app.config2.NavigationElement
import app.config2.Settings2
import app.config2.SourcePoint
import app.config2.SourcePointVendor
import app.config2.SourcePointVendors
import app.config2.StaticTracking
import app.config2.Stores
import kotlin.reflect.KClass
import kotlinx.coroutines.internal.UndeliveredElementException
import m7.DefaultProvider
import o2.LongBits
import org.json.JSONObject
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import s6.ImageDefaults
import wp.PurchaseInfo

class ConfigMappers : DefaultProvider {
    companion object {
        /**
         * One instance shared by every caller, created when the companion object is first
         * initialised.
         */
        val DEFAULT_HELPER = DefaultHelper()

        /**
         * An array under "productIds" takes precedence over a single "productId"; if neither key
         * exists the list stays empty. Array elements go through optString, so a missing or
         * non-string element is stored as its string form or an empty string, never skipped.
         */
        fun mapPurchase(purchase: Purchase): PurchaseInfo {
            val json = JSONObject(purchase.originalJson)
            val productIds = ArrayList<String>()
            if (json.has("productIds")) {
                val productIdArray = json.optJSONArray("productIds")
                if (productIdArray != null) {
                    for (i in 0 until productIdArray!!.length()) {
                        productIds.add(productIdArray!!.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"))
            }
            return PurchaseInfo(2, productIds, purchase.purchaseToken)
        }

        /**
         * For example, code 6 with debug message "x" gives Unknown("x (6)").
         */
        fun toPurchaseError(it: BillingResult): PurchaseError {
            // 1 is the user-canceled response code
            if (it.responseCode == 1)
                return PurchaseError.Canceled

            return PurchaseError.Unknown("${it.debugMessage} (${it.responseCode})")
        }

        /**
         * Sets a span after removing any existing span of the same type that covers the same interval with the same flags.
         */
        fun setUniqueSpan(span: Spannable, constructor: Any, intStart: Int, intEnd: Int) {
            // The lookup type is the runtime class of the span object passed in. The result is
            // copied with toList before any removal, so removing spans cannot disturb the loop.
            val spans = span.getSpans(intStart, intEnd, constructor.javaClass)
            for (one: Any in spans.toList()) {
                val start = span.getSpanStart(one)
                val end = span.getSpanEnd(one)
                val flags = span.getSpanFlags(one)
                // Only an exact match on start, end and the flag value 33 is removed; spans of the
                // same type that merely overlap, or that use other flags, stay in place.
                if (start == intStart && end == intEnd && flags == 33)
                  span.removeSpan(one)
            }
            span.setSpan(constructor, intStart, intEnd, 33)
        }

        /**
         * Accumulates handler failures across calls: pass back the returned value on the next
         * call. If the handler succeeds, the incoming exception, possibly null, is returned
         * unchanged.
         */
        fun callUndeliveredHandler(handler: (Any?) -> Unit, element: Any?, undelivered: UndeliveredElementException?): UndeliveredElementException? {
            try {
                handler(element)
            } catch (e: Throwable) {
                // The first failure is wrapped, later ones are attached as suppressed
                if (undelivered == null || undelivered.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", e)
                }
                undelivered.addSuppressed(e)
            }
            return undelivered
        }


        /**
         * Period.parse throws DateTimeParseException for text that is not an ISO-8601 period.
         */
        fun parsePeriodUnit(period: String): Pair<Int, PeriodUnit> {
            val p = Period.parse(period)
            // Only account for the longest period
            return when {
                p.years > 0 -> p.years to PeriodUnit.Year
                p.months > 0 -> p.months to PeriodUnit.Month
                else -> p.days to PeriodUnit.Day
            }
        }
        fun newImageLoader(okHttpClient: CallFactory, context: Context, builder: ImageLoader.Builder): ImageLoader {
            val value = ImageDefaults.bitmapConfigs
            val file = context.cacheDir
            // The mkdirs result is ignored; the loader receives the cache directory whether or not
            // creation succeeded.
            file.mkdirs()
            return ImageLoaderImpl(okHttpClient, file, builder)
        }
        /**
         * Values that are not gu.h_2 are wrapped with 1. Otherwise the result of h() is reused
         * when its z() holds, and t is wrapped with 2 when h() is null or z() is false.
         */
        inline fun <T> wrapThrowable(t: er.d_2<T>): bu.j_2<T> = if (t !is gu.h_2) bu.j_2(t, 1) else {
            t.h()?.takeIf { it.z() }?.let { it } ?: bu.j_2(t, 2)
        }


        /**
         * Joins the class's full name, the qualifier value and the scope qualifier's string form
         * with colons. A null qualifier gives an empty middle part, so two colons sit next to each
         * other.
         */
        fun buildInstanceKey(kClass: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String =
            "${kClass.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"

        /**
         * Writes the inverse of the 4x4 [matrix] into [dst]; returns false when the matrix is singular.
         */
        fun invertMatrix(matrix: FloatArray, dst: FloatArray): Boolean {
            // Elements are read as row-major m[row][col] at index row*4+col. All sixteen are
            // copied into locals before dst is written, so dst may be the same array as matrix.
            val m00 = matrix[0]
            val m01 = matrix[1]
            val m02 = matrix[2]
            val m03 = matrix[3]
            val m10 = matrix[4]
            val m11 = matrix[5]
            val m12 = matrix[6]
            val m13 = matrix[7]
            val m20 = matrix[8]
            val m21 = matrix[9]
            val m22 = matrix[10]
            val m23 = matrix[11]
            val m30 = matrix[12]
            val m31 = matrix[13]
            val m32 = matrix[14]
            val m33 = matrix[15]
            // The a terms are the 2x2 minors of rows 0 and 1 and the b terms those of rows 2 and
            // 3. Expanding along these row pairs gives the determinant and every cofactor without
            // a full Laplace expansion.
            val a0 = m00 * m11 - m01 * m10
            val a1 = m00 * m12 - m02 * m10
            val a2 = m00 * m13 - m03 * m10
            val a3 = m01 * m12 - m02 * m11
            val a4 = m01 * m13 - m03 * m11
            val a5 = m02 * m13 - m03 * m12
            val b0 = m20 * m31 - m21 * m30
            val b1 = m20 * m32 - m22 * m30
            val b2 = m20 * m33 - m23 * m30
            val b3 = m21 * m32 - m22 * m31
            val b4 = m21 * m33 - m23 * m31
            val b5 = m22 * m33 - m23 * m32
            val det = a5 * b0 + (a3 * b2 + (a2 * b3 + (a0 * b5 - a1 * b4)) - a4 * b1)
            // Only an exact zero is rejected; a nearly singular matrix passes and yields very
            // large entries. On false, dst is left untouched.
            if (det == 0.0f) {
                return false
            }
            // For the identity matrix, a0 and b5 are 1 and every other minor is 0, so det is 1 and
            // dst becomes the identity again.
            val invDet = 1.0f / det
            dst[0] = (m13 * b3 + (m11 * b5 - m12 * b4)) * invDet
            dst[1] = (m02 * b4 + -m01 * b5 - m03 * b3) * invDet
            dst[2] = (m33 * a3 + (m31 * a5 - m32 * a4)) * invDet
            dst[3] = (m22 * a4 + -m21 * a5 - m23 * a3) * invDet
            val negM10 = -m10
            dst[4] = (m12 * b2 + negM10 * b5 - m13 * b1) * invDet
            dst[5] = (m03 * b1 + (b5 * m00 - m02 * b2)) * invDet
            val negM30 = -m30
            dst[6] = (m32 * a2 + negM30 * a5 - m33 * a1) * invDet
            dst[7] = (m23 * a1 + (a5 * m20 - m22 * a2)) * invDet
            dst[8] = (m13 * b0 + (m10 * b4 - m11 * b2)) * invDet
            dst[9] = (b2 * m01 + -m00 * b4 - m03 * b0) * invDet
            dst[10] = (m33 * a0 + (m30 * a4 - m31 * a2)) * invDet
            dst[11] = (a2 * m21 + -m20 * a4 - m23 * a0) * invDet
            dst[12] = (m11 * b1 + negM10 * b3 - m12 * b0) * invDet
            dst[13] = (m02 * b0 + (m00 * b3 - m01 * b1)) * invDet
            dst[14] = (m31 * a1 + negM30 * a3 - m32 * a0) * invDet
            dst[15] = (m22 * a0 + (m20 * a3 - m21 * a1)) * invDet
            return true
        }
        fun Throwable.isProcessCanceled(): Boolean {
            // Walks the superclass chain and compares canonical names as strings, so subclasses
            // also match and the named class need not be on the classpath. Any other throwable
            // returns false.
            var current: Class<*>? = javaClass
            while (current != null) {
                if (current?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }

                current = current?.superclass
            }
            return false
        }

        fun throwOverrideError(factory: InstanceFactory<*>, mapping: String) {
            // Always throws and never returns normally.
            throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
        }

        /**
         * Null navigation entries are dropped, a missing privacyManagerId becomes an empty string
         * and a missing FAQ becomes ArticleReference.None. platformSso is null when either
         * platformCredentials or its android entry is missing, and tracking is null when absent.
         * Among the vendors, analytics is mapped unconditionally, while the other four stay null
         * when absent.
         */
        fun ApiDynamicConfig.toDomainConfig(): DynamicConfig = DynamicConfig(
            minAppVersion = AppVersion.create(minAppVersion?.android),
            navigation = navigation.mapNotNull { it?.toModel() },
            sourcePoint = consent.sourcePoint.let { sourcePoint ->
                SourcePoint(
                    sourcePoint.propertyName,
                    sourcePoint.accountId,
                    sourcePoint.privacyManagerId ?: "",
                    sourcePoint.vendors.let { vendors ->
                        SourcePointVendors(
                            vendors.advertising?.toVendorConfig(),
                            vendors.analytics.toVendorConfig(),
                            vendors.crashReporting?.toVendorConfig(),
                            vendors.push?.toVendorConfig(),
                            vendors.video?.toVendorConfig(),
                        )
                    },
                )
            },
            sso = sso.let {
                Credentials(it.clientId, it.clientSecret, it.environment, it.redirectUri, it.scope)
            },
            platformSso = platformCredentials?.android?.let {
                Credentials(it.clientId, it.clientSecret, it.environment, it.redirectUri, it.scope)
            },
            settings = settings.let {
                Settings2(
                    it.imprint.toModel(),
                    it.privacy.toModel(),
                    it.terms.toModel(),
                    it.faq?.toModel() ?: ArticleReference.None,
                    it.contact.toModel(),
                    it.help.toModel(),
                )
            },
            stores = Stores(stores.android.toModel()),
            tracking = tracking?.let {
                StaticTracking(it.launch.toDomain(), it.foreground.toDomain(), it.background.toDomain())
            },
        )

        fun ApiSourcePointVendor.toVendorConfig(): SourcePointVendor = SourcePointVendor(
            id = id,
            restartRequired = restartRequired,
        )

        /**
         * Section and SubSection recurse into their children, so the whole tree is converted. With
         * no else branch, this when only compiles while the five cases cover every
         * NavigationElement subtype.
         */
        fun NavigationElement.toApiNavigation(): ApiNavigation = when (this) {
            is NavigationElement.LinkElement.TopLevel ->
                ApiNavigation.Entry.TopLevel(name = name, tracking = tracking?.toApi(), reference = reference?.toApiReference())
            is NavigationElement.Section ->
                ApiNavigation.Section(name = name, elements = elements.map { it.toApiNavigation() })
            is NavigationElement.LinkElement.SectionEntry ->
                ApiNavigation.Entry.SectionEntry(name = name, tracking = tracking?.toApi(), reference = reference?.toApiReference())
            is NavigationElement.LinkElement.SubSection ->
                ApiNavigation.Entry.SubSection(name = name, tracking = tracking?.toApi(), reference = reference?.toApiReference(), elements = elements.map { it.toApiNavigation() })
            is NavigationElement.LinkElement.SubSectionEntry ->
                ApiNavigation.Entry.SubSectionEntry(name = name, tracking = tracking?.toApi(), reference = reference?.toApiReference())
        }

        fun SourcePointVendor.toApiVendor(): ApiSourcePointVendor = ApiSourcePointVendor(
            id = id,
            restartRequired = restartRequired,
        )
        /**
         * The upper 32 bits, shifted down to an Int, and the lower half from LongBits.low are
         * passed separately to bu.g0_2.d.
         */
        fun Long.mapLongPair(): Long = bu.g0_2.d((this shr 32).toInt(), LongBits.low(this))
        /**
         * The mask stops a negative i2 from sign-extending over the high half. For example,
         * packInts(1, -1) gives 0x00000001FFFFFFFF, whereas without the mask the result would be
         * -1.
         */
        fun packInts(i: Int, i2: Int): Long = ((i.toLong()) shl 32) or ((i2.toLong()) and 0xffffffff)

        fun BillingResult.isOkResult() = responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun run() {}
}

/**
 * The receiver must be a bu.j_2 at runtime; for any other bu.i_2 the cast throws
 * ClassCastException.
 */
public fun bu.i_2.subscribeTo(handler: bu.t0_2) {
    ((this) as bu.j_2<*>).q(bu.u0_2(handler))
}

public fun rs.i_2.findKotlinClass(classId: ys.a_2): rs.j_2? {
    // Returns null when the lookup through b finds nothing for classId.
    return this.b(classId)?.a()
}
