/*
 * Context extension helpers for the app's screen sizes, resources, files, analytics, links and
 * device data. Colors, strings and images are resolved by name: the app store's state, reached
 * through the store property, is tried first when the application is a FespliApplication, and
 * packaged resources by name are the fallback. The store is null until it has been set, so every
 * caller that reads it through the store property has to handle a missing store. Several helpers
 * catch every Throwable and return null or do nothing.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.R
import com.solbevia.fespli.UserCoordinator
import com.solbevia.fespli.admisson.AdmissionCoordinator
import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.theme.StageColors
import com.solbevia.fespli.theme.TagColors

import java.io.File
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Locale

import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics)

fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.resources.displayMetrics)

/**
 * A fresh Paint whose text size is the given sp converted to pixels, so the width follows the
 * device's font scale and uses the default typeface.
 */
fun Context.measureText(text: String, sp: Float): Float {
    return Paint().apply {
        this.textSize = spToPx(sp)
    }.measureText(text)
}

/**
 * 600 is compared against the smallest width in dp, so rotating the device does not change the
 * result.
 */
fun Context.isTablet(): Boolean =
    resources.configuration.smallestScreenWidthDp >= 600

fun Context.screenWidth() = resources.displayMetrics.widthPixels

fun Context.screenHeight() = resources.displayMetrics.heightPixels

/**
 * Pixels are divided by density and rounded, e.g. 1080 px at density 3.0 gives 360.
 */
fun Context.screenWidthInDP() =
    with(resources.displayMetrics) {
        (widthPixels / this.density).roundToInt()
    }

fun Context.getLayoutByName(name: String): Int =
    resources?.getIdentifier(name, "layout", packageName)
        ?: throw Resources.NotFoundException()

fun Context.getColorWithCompat(@ColorRes id: Int) =
    ContextCompat.getColor(this, id)

fun Context.getDrawableWithCompat(@DrawableRes id: Int) =
    ContextCompat.getDrawable(this, id)

/**
 * With resolveRefs true, an attribute that points to a color resource is followed to its final
 * value before data is read.
 */
fun Context.getResolvedColor(@AttrRes id: Int): Int {
    val tv = TypedValue()
    this.theme.resolveAttribute(id, tv, true)
    return tv.data
}

/**
 * When the application is a FespliApplication the store's drawables do the lookup. Otherwise a
 * NAMED image is built and realized directly.
 */
fun Context.getImageByName(name: String): Image {
    return when (val application = applicationContext) {
        is FespliApplication -> return application.store.state.drawables.findImage(this, name)
        else -> return Image(ImageType.NAMED, name).realize(this)
    }
}

/**
 * An unknown name makes getIdentifier return 0, and the lookup of id 0 throws, so missing
 * drawables come back as null.
 */
fun Context.getDrawableByName(name: String): Drawable? =
    try {
        ContextCompat.getDrawable(this, resources.getIdentifier(name, "drawable", packageName))
    } catch (e: Throwable) {
        null
    }

/**
 * The color is resolved before the drawable, and either one missing gives null. The tint is
 * applied to the drawable that is returned.
 */
fun Context.getDrawableByName(name: String, colorName: String): Drawable? {
    val color = getColorByName(colorName) ?: return null
    val drawable = getDrawableByName(name) ?: return null
    DrawableCompat.setTint(drawable, color)
    return drawable
}

/**
 * Tints with the color named navigationBarTint, which may come from the store or from a color
 * resource.
 */
fun Context.getNavTintDrawableByName(name: String) =
    getDrawableByName(name, "navigationBarTint")

/**
 * A color from the store's colors wins. Only when the store is absent or gives no color is a color
 * resource of that name tried.
 */
fun Context.getColorByName(name: String): Int? {
    when (val application = applicationContext) {
        is FespliApplication -> {
            application.store.state.colors.parseHexColor(name)?.let {
                return it
            }
        }
    }
    return getColorResourceByName(name)
}

/**
 * Only the store supplies state lists, so there is no resource fallback and the result is null
 * outside FespliApplication.
 */
fun Context.getColorStateListByName(name: String): ColorStateList? {
    when (val application = applicationContext) {
        is FespliApplication -> {
            return application.store.state.colors.stateList(name, application)
        }
        else -> return null
    }
}

fun Context.getColorResourceByName(name: String): Int? =
    try {
        ContextCompat.getColor(this, resources.getIdentifier(name, "color", packageName))
    } catch (e: Throwable) {
        null
    }

/**
 * Same order as getColorByName: the store's strings first, then a string resource, with an unknown
 * name giving null.
 */
fun Context.getStringByName(name: String): String? {
    when (val application = applicationContext) {
        is FespliApplication -> {
            application.store.state.strings.value(name)?.let {
                return it
            }
        }
    }
    return try {
        getString(resources.getIdentifier(name, "string", packageName))
    } catch (e: Throwable) {
        null
    }
}

/**
 * Each of the four colors falls back to the default on its own. For example, name "main" reads
 * "stageColor_main_headerBg", and only the missing colors are taken from StageColors.default.
 */
fun Context.getStageColorsByName(name: String): StageColors? =
    try {
        StageColors(
            headerBg = getColorByName("stageColor_${name}_headerBg") ?: StageColors.default.headerBg,
            headerText = getColorByName("stageColor_${name}_headerText") ?: StageColors.default.headerText,
            cellBg = getColorByName("stageColor_${name}_cellBg") ?: StageColors.default.cellBg,
            cellText = getColorByName("stageColor_${name}_cellText") ?: StageColors.default.cellText
        )
    } catch (e: Throwable) {
        null
    }

/**
 * Built like getStageColorsByName, with keys such as "tagColor_main_title" and per-field fallbacks
 * to TagColors.default.
 */
fun Context.getTagColorsByName(name: String): TagColors? =
    try {
        TagColors(
            title = getColorByName("tagColor_${name}_title") ?: TagColors.default.title,
            background = getColorByName("tagColor_${name}_background") ?: TagColors.default.background
        )
    } catch (e: Throwable) {
        null
    }

/**
 * The dimen has to be stored as a float value, because outValue.float is read regardless of the
 * value's type.
 */
fun Context.getFloat(@DimenRes id: Int): Float {
    val outValue = TypedValue()
    resources.getValue(id, outValue, true)
    return outValue.float
}

/**
 * Bundle.getInt gives 0 when the key is missing from the manifest meta-data.
 */
fun Context.getMetaDataResourceId(key: String): Int =
    packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData.getInt(key)

fun Context.getMetaDataResourceString(key: String): String? =
    packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData.getString(key)

fun Context.doesFileExists(name: String): Boolean =
    getFileStreamPath(name).exists()

/**
 * MODE_PRIVATE replaces any earlier content. The text is encoded as UTF-8, and close flushes it to
 * disk.
 */
fun Context.writeFile(name: String, content: String) {
    PrintWriter(OutputStreamWriter(openFileOutput(name, Context.MODE_PRIVATE), "UTF-8")).apply {
        append(content)
        close()
    }
}

/**
 * Reads the whole file into memory and decodes it as UTF-8, which matches writeFile.
 */
fun Context.readFile(name: String): String =
    String(openFileInput(name).readBytes())

fun Context.deleteFile(name: String) {
    deleteFile(name)
}

/**
 * PNG is lossless, so the quality value 100 has no effect on the output.
 */
fun Context.writeBitmap(name: String, bitmap: Bitmap) {
    openFileOutput(name, Context.MODE_PRIVATE).apply {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
        flush()
        close()
    }
}

fun Context.readBitmap(name: String): Bitmap =
    openFileInput(name).readBytes().run {
        BitmapFactory.decodeByteArray(this, 0, this.size)
    }

/**
 * getPackageInfo throws NameNotFoundException when the package cannot be found, and that exception
 * is the false case.
 */
fun Context.isSpotifyInstalled(): Boolean {
    return try {
        packageManager.getPackageInfo("com.spotify.music", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.getPrimarySharedPreferences(): SharedPreferences =
    getSharedPreferences("fespli", Context.MODE_PRIVATE)

/**
 * mkdirs runs on every call so the cache folder exists even after the cache was cleared. The path
 * is fixed, so each write replaces the previous image.
 */
fun Context.myTimetableImageFile(): File {
    val dir = File(cacheDir, "my_timetable").also { it.mkdirs() }
    return File(dir, "my_timetable.png")
}

fun Context.myProfileImageFile(): File {
    val dir = File(cacheDir, "my_profile").also { it.mkdirs() }
    return File(dir, "my_profile.jpg")
}

fun Context.userSpotImageFile(): File {
    val dir = File(cacheDir, "user_spot").also { it.mkdirs() }
    return File(dir, "user_spot.jpg")
}

/**
 * The authority is the package name plus ".provider" and has to match the FileProvider declared in
 * the manifest.
 */
fun Context.getUriForFile(file: File): Uri =
    FileProvider.getUriForFile(this, "$packageName.provider", file)

/**
 * A vector is rasterized at its intrinsic size onto a new ARGB_8888 bitmap. A bitmap drawable
 * hands back its own bitmap. A null drawable or any other type gives null.
 */
fun Context.getBitmap(@DrawableRes id: Int): Bitmap? =
    getDrawableWithCompat(id).run {
        when (this) {
            is VectorDrawable -> {
                val bitmap = Bitmap.createBitmap(
                    this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                this.setBounds(0, 0, canvas.width, canvas.height)
                this.draw(canvas)
                bitmap
            }
            is BitmapDrawable -> this.bitmap
            else -> null
        }
    }

/**
 * The divider_item layer is recolored only when it is a GradientDrawable and the store supplies
 * dividerColor. Otherwise the drawable keeps its resource color.
 */
fun Context.getDivider(): Drawable? {
    val drawable = getDrawableWithCompat(R.drawable.divider) ?: return null
    if (drawable is LayerDrawable) {
        val item = drawable.findDrawableByLayerId(R.id.divider_item)
        val color = store?.state?.colors?.getColor(this, "dividerColor")
        if (item is GradientDrawable && color != null) {
            item.setColor(color)
        }
    }
    return drawable
}

/**
 * Version name plus the long version code, e.g. "1.2.3 (45)".
 */
fun Context.getVersionText(): String =
    packageManager.getPackageInfo(packageName, 0).run {
        "$versionName (${PackageInfoCompat.getLongVersionCode(this)})"
    }

fun Context.version(): String = packageManager.getPackageInfo(packageName, 0).versionName!!

fun Context.getNotificationIconRes(): Int {
    val applicationInfo =
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    val metaData = applicationInfo.metaData
    return metaData.getInt("com.google.firebase.messaging.default_notification_icon")
}

/**
 * The tenant's agent name, or FESPLI when there is no store or tenant, followed by the version
 * text and then the OS release and device model, e.g. "FESPLI/1.2.3 (45) Android/13" with the
 * model after a space.
 */
fun Context.getUserAgentForApi(): String {
    val tenantName = this.store?.state?.tenant?.userAgent ?: "FESPLI"
    val fespliVersion = getVersionText()
    val androidAgent = "Android/${Build.VERSION.RELEASE} ${Build.MODEL}"
    return "$tenantName/$fespliVersion $androidAgent"
}

fun Context.getUserAgentForWebView(): String {
    val tenantName = this.store?.state?.tenant?.userAgent ?: "FESPLI"
    val fespliVersion = getVersionText()
    return "$tenantName/$fespliVersion"
}

fun Context.getStoreUrl(): String =
    "https://play.google.com/store/apps/details?id=$packageName"

/**
 * The tenant prefix is passed along and is null when no store or tenant exists.
 */
fun Context.logEvent(event: AnalyticsEvent) {
    FirebaseAnalytics.getInstance(this).logEvent(
        event,
        this.store?.state?.tenant?.prefix
    )
}

fun Context.setFirebaseAnalyticsUserProperties(user: User) {
    FirebaseAnalytics.getInstance(this).setUserProperties(user)
}

/**
 * True when at least one activity can handle ACTION_VIEW for the URI.
 */
fun Context.canOpenUrl(uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val list =
        packageManager.queryIntentActivities(intent, 0)
    return list.size > 0
}

/**
 * For example, path "home" gives the app's custom scheme followed by "://home". The !! throws if
 * asUri returns null.
 */
fun Context.customSchemeUrl(path: String): Uri =
    customSchemeUrlString(path).asUri()!!

fun Context.customSchemeUrlString(path: String): String =
    "${FESPLIKit.customUrlScheme}://$path"

// Null until FespliApplication.startFespli has set the store.
val Context.store: AppStore?
    get() = (applicationContext as? FespliApplication)?.let { runCatching { it.store }.getOrNull() }

/**
 * This getter and the three after it return null when the application context is not a
 * FespliApplication.
 */
fun Context.getAdmissionCoordinator(): AdmissionCoordinator? =
    (applicationContext as? FespliApplication)?.admissionCoordinator

fun Context.getUserCoordinator(): UserCoordinator? =
    (applicationContext as? FespliApplication)?.userCoordinator

fun Context.getReservationCoordinator(): ReservationCoordinator? =
    (applicationContext as? FespliApplication)?.reservationCoordinator

fun Context.isHiddenDefaultMapTile(): Boolean? =
    (applicationContext as? FespliApplication)?.isHiddenDefaultMapTile

// A tenant must be chosen when several exist and none of them is the current one.
fun Context.getNeedsTenantSelect(): Boolean {
    // Examples: tenants A and B with current B give false. The same tenants with no current tenant
    // give true. A single tenant always gives false.
    val tenants = store?.state?.tenants ?: listOf()
    if (tenants.size <= 1) return false
    tenants.forEach {
        if (it.name == store?.state?.tenant?.name) return false
    }
    return true
}

/**
 * Any failure, such as no app handling the URI, is swallowed silently.
 */
fun Context.startIntentWithURI(uri: Uri?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Throwable) {
    }
}

/**
 * The toolbar uses colorPrimary and the page title is shown. Exceptions from building or launching
 * the tab are swallowed.
 */
fun Context.startChromeTabsIntent(uri: Uri?) {
    if (uri == null) return
    try {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary)).build()
        customTabsIntent.launchUrl(this, uri)
    } catch (e: Throwable) {
    }
}

fun Context.startApplicationSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.parse("package:$packageName")
    // FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-activity Context. Unlike the other
    // launchers, failures here are not caught.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * The device type follows isTablet. ABIs are comma-joined, e.g. "arm64-v8a,armeabi-v7a". The
 * language is the default locale's language code, such as "en".
 */
fun Context.getDevice(): Device = run {
    val deviceType = if (this.isTablet()) "TABLET" else "MOBILE"
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    val versionName = packageInfo.versionName!!
    val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
    Device(
        android.os.Build.MANUFACTURER,
        android.os.Build.MODEL,
        Build.SUPPORTED_ABIS.joinToString(","),
        deviceType,
        "Android",
        Build.VERSION.SDK_INT.toString(),
        versionName,
        versionCode.toString(),
        FESPLIKit.version,
        Locale.getDefault().language
    )
}
