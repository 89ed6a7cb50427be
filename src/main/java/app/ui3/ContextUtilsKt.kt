/*
 * Extension functions on Context that connect Android resources, the app-wide state held by
 * MainApplication, analytics, package metadata and private file storage. Color and string lookups
 * first ask the state in MainApplication's store, then fall back to resources found by name
 * through getIdentifier, and return null when neither gives a value. Several helpers cast
 * applicationContext to MainApplication and fall back to null or a default when the cast fails, so
 * they still work with contexts not backed by that application. The analytics helpers read the
 * current tenant from the same state to tag what they log.
 */
package app.ui3

import admission.AdmissionHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.reservation.ReservationNavigator
import app.theme.ColorSpec
import app.theme.TagColors
import app.ui2.AppConstants
import app.ui2.IdentityFlowFactory
import app.ui2.ListPresenter
import app.ui2.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.User
import com.galritro.app.R
import java.io.File
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * smallestScreenWidthDp does not change with rotation, so a device with at least 600 dp on its
 * short side counts as a tablet in both orientations, and a 411 dp phone does not.
 */
fun Context.isTablet(): Boolean {
    return resources.configuration.smallestScreenWidthDp >= 600
}

/**
 * This accessor and the three below it return null instead of throwing when the application object
 * is not a MainApplication.
 */
fun Context.getAppStore(): ReservationNavigator? {
    return (applicationContext as? MainApplication)?.dataStore
}

fun Context.getAppState(): ListPresenter? {
    return (applicationContext as? MainApplication)?.store
}

fun Context.getAppConfig(): AdmissionHelper? {
    return (applicationContext as? MainApplication)?.viewModelStore
}

fun Context.getAppSession(): IdentityFlowFactory? {
    return (applicationContext as? MainApplication)?.syncScheduler
}

/**
 * Every event parameter is copied into the Bundle as a string, and url is added when present. Then
 * item_id is rewritten with the tenant prefix: for prefix "abc" and item_id "42", the logged
 * item_id is "abc_42". With no prefix or no item_id, the bundle stays as built.
 */
fun Context.logAnalyticsEvent(event: AnalyticsEvent) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val tenantPrefix = getAppState()?.state?.tenant?.prefix
    val bundle = Bundle().apply {
        for ((key, value) in event.parameters) {
            putString(key, value)
        }
        event.url?.let { putString("url", it) }
    }
    bundle.getString("item_id")?.let { id ->
        if (tenantPrefix != null) {
            bundle.putString("item_id", "${tenantPrefix}_${id}")
        }
    }
    firebaseAnalytics.logEvent(event.name, bundle)
}

/**
 * Every call opens the same private file named fespli, so all keys written through it share one
 * namespace.
 */
fun Context.getPreferences(): SharedPreferences {
    return getSharedPreferences("fespli", Context.MODE_PRIVATE)
}

/**
 * Each color falls back to its TagColors default on its own, so a theme may override only the
 * title. Any exception during lookup turns the whole result into null.
 */
fun Context.getTagColors(key: String): TagColors? {
    return runCatching {
        val title = getColorByName("tagColor_${key}_title") ?: TagColors.defaults.title
        val background = getColorByName("tagColor_${key}_background") ?: TagColors.defaults.background
        TagColors(title, background)
    }.getOrNull()
}

/**
 * For key "intro" this looks up stageColor_intro_headerBg, stageColor_intro_headerText and so on.
 * Each of the four falls back to its ColorSpec default separately.
 */
fun Context.getStageColors(key: String): ColorSpec? {
    return runCatching {
        val headerBg = getColorByName("stageColor_${key}_headerBg") ?: ColorSpec.defaults.headerBg
        val headerText = getColorByName("stageColor_${key}_headerText") ?: ColorSpec.defaults.headerText
        val cellBg = getColorByName("stageColor_${key}_cellBg") ?: ColorSpec.defaults.cellBg
        val cellText = getColorByName("stageColor_${key}_cellText") ?: ColorSpec.defaults.cellText
        ColorSpec(headerBg, headerText, cellBg, cellText)
    }.getOrNull()
}

/**
 * Returns the raw data word with references resolved, which is usable as-is for color or integer
 * attributes but not for dimensions that need conversion.
 */
fun Context.resolveThemeAttr(attrRes: Int): Int {
    val typedValue = android.util.TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

/**
 * State colors take precedence: a name found in the store's color table wins over a color resource
 * of the same name. Only a miss there falls back to getColorResource.
 */
fun Context.getColorByName(name: String): Int? {
    val app = applicationContext as? MainApplication
    if (app != null) {
        val colors = app.store.state.colors
        val value = colors.findColor(name)
        if (value != null) {
            return value
        }
    }
    return getColorResource(name)
}

/**
 * For an unknown name getIdentifier yields 0, ContextCompat.getColor then throws
 * Resources.NotFoundException, and runCatching turns that into null.
 */
fun Context.getColorResource(name: String): Int? {
    val result = runCatching {
        val res = resources ?: throw Resources.NotFoundException()
        val resId = res.getIdentifier(name, "color", packageName)
        ContextCompat.getColor(this, resId)
    }
    val value = result.getOrNull()
    return value
}

fun Context.getDrawableByName(name: String): Drawable? {
    // Resource names cannot start with a digit, so such names carry a "t" prefix.
    val resolvedName = if (name.isNotEmpty() && name[0].isDigit()) {
        "t$name"
    } else {
        name
    }
    // As with colors, an unknown name gives id 0, whose lookup throws and ends up as null.
    val result = runCatching {
        val res = resources ?: throw Resources.NotFoundException()
        val resId = res.getIdentifier(resolvedName, "drawable", packageName)
        ContextCompat.getDrawable(this, resId)
    }
    val value = result.getOrNull()
    return value
}

/**
 * When a MainApplication is present, the result comes only from the store's drawables, with no
 * resource fallback here. Otherwise a NAMED Image is built and loaded immediately with this
 * context.
 */
fun Context.getNamedImage(name: String): Image? {
    val app = applicationContext as? MainApplication
    if (app != null) {
        val drawables = app.store.state.drawables
        return drawables.findImage(this, name)
    }
    return Image(ImageType.NAMED, name).also { it.load(this) }
}

/**
 * Same order as colors: the store's strings win, and a miss falls back to a string resource; an
 * unknown name ends as null.
 */
fun Context.getStringResource(name: String): String? {
    val app = applicationContext as? MainApplication
    if (app != null) {
        val strings = app.store.state.strings
        val value = strings.findString(name)
        if (value != null) {
            return value
        }
    }
    val result = runCatching {
        val res = resources ?: throw Resources.NotFoundException()
        val resId = res.getIdentifier(name, "string", packageName)
        getString(resId)
    }
    val value = result.getOrNull()
    return value
}

/**
 * The Paint uses the default typeface, so the width matches only text drawn with that typeface at
 * the same size.
 */
fun Context.measureTextWidth(text: String, spSize: Float): Float {
    val paint = Paint().apply {
        textSize = spToPx(spSize)
    }
    return paint.measureText(text)
}

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

/**
 * Unlike dpToPx, the result also scales with the user's font size setting.
 */
fun Context.spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}

/**
 * The drawable's resource color stays unchanged if the resource is not a LayerDrawable, if its
 * divider_item layer is not a GradientDrawable, or if the state has no dividerColor.
 */
fun Context.getDividerDrawable(): Drawable? {
    val drawable = getDrawableById(R.drawable.divider)
    if (drawable is LayerDrawable) {
        val dividerItem = drawable.findDrawableByLayerId(R.id.divider_item)
        val dividerColor = getAppState()?.state?.colors?.getColor(this, "dividerColor")
        if (dividerItem is GradientDrawable && dividerColor != null) {
            dividerItem.setColor(dividerColor)
        }
    }
    return drawable
}

fun Context.getDrawableById(resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Context.getScreenWidthPixels(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * A 1080 px wide screen at density 2.625 gives 411.43, which rounds to 411.
 */
fun Context.getScreenWidthDp(): Int {
    val metrics = resources.displayMetrics
    return (metrics.widthPixels / metrics.density).roundToInt()
}

/**
 * Joins the tenant user agent (or FESPLI), a slash and the version label, then Android/ with the
 * OS release and the device model, separated by a space.
 */
fun Context.getUserAgent(): String {
    val tenantUserAgent = getAppState()?.state?.tenant?.userAgent ?: "FESPLI"
    val versionLabel = getVersionLabel()
    val osLabel = "Android/${Build.VERSION.RELEASE} ${Build.MODEL}"
    return "$tenantUserAgent/$versionLabel $osLabel"
}

fun Context.getVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}

/**
 * Uses longVersionCode from API 28 on and the deprecated int code before that, giving a label such
 * as the version name followed by the code in parentheses.
 */
fun Context.getVersionLabel(): String {
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    return "${packageInfo.versionName} ($versionCode)"
}

/**
 * The local appVersion holds the numeric build code and is stored in Device.buildVersion, while
 * Device.appVersion receives the version name. osVersion is the API level, not the release string.
 */
fun Context.getDeviceInfo(): Device {
    val deviceType = if (isTablet()) "TABLET" else "MOBILE"
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    val versionName = packageInfo.versionName
    val buildVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val abis = Build.SUPPORTED_ABIS.joinToString(",")
    val osVersion = Build.VERSION.SDK_INT.toString()
    val appVersion = buildVersion.toString()
    val language = Locale.getDefault().language
    return Device().apply {
        this.manufacturer = manufacturer
        this.model = model
        this.abis = abis
        this.type = deviceType
        this.os = "Android"
        this.osVersion = osVersion
        this.appVersion = versionName!!
        this.buildVersion = appVersion
        this.libVersion = "1.0.0"
        this.language = language
    }
}

/**
 * getFileStreamPath resolves inside the app's private files directory, the same place
 * openFileInput and openFileOutput use.
 */
fun Context.fileExists(fileName: String): Boolean {
    return getFileStreamPath(fileName).exists()
}

/**
 * openFileInput throws FileNotFoundException when the file is absent, so fileExists can be checked
 * first.
 */
fun Context.readTextFile(fileName: String): String {
    val inputStream = openFileInput(fileName)
    return inputStream.readBytes().toString(Charsets.UTF_8)
}

fun Context.writeTextFile(fileName: String, content: String) {
    // MODE_PRIVATE replaces any existing content instead of appending. Closing the PrintWriter
    // flushes and closes the whole stream chain.
    val outputStream = openFileOutput(fileName, Context.MODE_PRIVATE)
    val writer = PrintWriter(OutputStreamWriter(outputStream, "UTF-8"))
    writer.append(content)
    writer.close()
}

/**
 * The whole file is read into memory before it is decoded.
 */
fun Context.loadBitmapFromFile(fileName: String): Bitmap {
    val inputStream = openFileInput(fileName)
    val buffer = inputStream.readBytes()
    return BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
}

fun Context.saveBitmapToFile(bitmap: Bitmap, fileName: String) {
    val outputStream = openFileOutput(fileName, Context.MODE_PRIVATE)
    // PNG is lossless, so the quality value 100 has no effect on the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    outputStream.flush()
    outputStream.close()
}

fun FragmentActivity.openCustomTab(uri: Uri?) {
    // A null URI returns silently. runCatching also absorbs failures such as there being no app
    // that can show the tab.
    if (uri == null) return
    runCatching {
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        // ORing in the top byte sets the alpha channel to fully opaque, so a translucent primary
        // color still yields a solid toolbar.
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary) or -0x1000000)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = uri
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }
}

/**
 * A failure to start the activity, such as no app handling the URI, is caught here and not passed
 * to the caller.
 */
fun Context.openUri(uri: Uri) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (t: Throwable) {
        Result.failure<Unit>(t)
    }
}

fun Context.getFileUri(file: File): Uri {
    // The authority is packageName plus ".provider", so the FileProvider declared in the manifest
    // must use that exact authority.
    return FileProvider.getUriForFile(this, "$packageName.provider", file)
}

fun Context.openAppSettings() {
    val uri = Uri.parse("package:$packageName")
    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the application.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}

// True when there are several tenants and none of them is the current one.
fun Context.hasOtherTenant(): Boolean {
    val tenants = getAppState()?.state?.tenants ?: emptyList()
    if (tenants.size <= 1) return false
    // With tenants A and B and current tenant C this returns true; with current tenant A it
    // returns false.
    return tenants.all { it.name != getAppState()?.state?.tenant?.name }
}

fun Context.setUserProperties(user: User) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    // An empty id leaves the analytics user id unset. Each optional property below is sent only
    // when non-null, and coordinates are sent as strings.
    if (user.id.isNotEmpty()) {
        firebaseAnalytics.setUserId(user.id)
    }
    user.age?.let { firebaseAnalytics.setUserProperty("age", it) }
    user.area?.let { firebaseAnalytics.setUserProperty("area", it) }
    user.gender?.let { firebaseAnalytics.setUserProperty("gender", it) }
    user.country?.let { firebaseAnalytics.setUserProperty("country", it) }
    user.location?.latitude?.let { firebaseAnalytics.setUserProperty("lat", it.toString()) }
    user.location?.longitude?.let { firebaseAnalytics.setUserProperty("lng", it.toString()) }
}

/**
 * For path "home" the string is the AppConstants prefix followed by "://home" before it is parsed.
 */
fun Context.buildUri(path: String): Uri {
    return buildAppUrl(path).parseUri()
}

fun Context.buildAppUrl(path: String): String {
    return "${AppConstants.prefix}://$path"
}
