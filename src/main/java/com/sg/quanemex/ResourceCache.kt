package com.sg.quanemex

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Xml
import com.sg.beldelix.Logger
import java.io.File
import java.util.Locale
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * On-disk cache of the downloaded skin, indexed by resource entry name.
 *
 * Layout under the app's files dir:
 *  - skin/current/          the unzipped skin package (any folder structure)
 *  - skin/skin_info.json    the skin info string handed to SkinManager.downloadAndApply()
 *  - skin/download/         temporary zip and staging folder while a skin is being installed
 *
 * A file's resource name is its file name up to the first '.', lower-cased, so
 * "drawable-xxhdpi/key_bg.9.png" serves the drawable "key_bg".
 * Images are drawables, .json files are Lottie animations, .ttf/.otf/.ttc files are fonts.
 * Colors come from colors.json / color.json, from `<color>` entries of values XML files, and from
 * a "colors" object in a config file (config.json, skin.json, info.json, manifest.json), which may
 * also carry a "version".
 */
internal class ResourceCache(context: Context) {
    private val rootDir = File((context.applicationContext ?: context).filesDir, ROOT_DIR)
    private val skinDir = File(rootDir, SKIN_DIR)
    private val infoFile = File(rootDir, INFO_FILE)
    private val downloadDir = File(rootDir, DOWNLOAD_DIR)
    private val densityDpi = context.resources?.displayMetrics?.densityDpi ?: DisplayMetrics.DENSITY_DEFAULT

    /**
     * In-memory index of the installed skin. Built lazily on first use, so init() on a device
     * without a skin touches the disk only once and finds nothing.
     */
    @Volatile
    private var index: SkinIndex? = null

    /**
     * Whether an installed skin has anything to serve.
     */
    fun hasResources(): Boolean = !getIndex().isEmpty

    /**
     * Skin image file for a drawable resource entry name, or null when the skin lacks it.
     */
    fun getDrawableFile(resourceName: String): File? =
        getIndex().drawables[key(resourceName)]?.takeIf { it.isFile }

    /**
     * Skin Lottie JSON file for a resource entry name, or null when the skin lacks it.
     */
    fun getLottieFile(resourceName: String): File? =
        getIndex().lottieFiles[key(resourceName)]?.takeIf { it.isFile }

    /**
     * All Lottie JSON files of the skin, ordered by resource name.
     */
    fun getLottieFiles(): List<File> =
        getIndex().lottieFiles.entries.sortedBy { it.key }.map { it.value }.filter { it.isFile }

    /**
     * Skin font file for a resource entry name, or null when the skin lacks it.
     */
    fun getFontFile(resourceName: String): File? =
        getIndex().fonts[key(resourceName)]?.takeIf { it.isFile }

    /**
     * Skin color for a resource entry name, or null when the skin does not override it.
     */
    fun getColor(resourceName: String): Int? = getIndex().colors[key(resourceName)]

    /**
     * The skin info string saved with the installed skin, or null when there is none.
     */
    fun getSkinInfo(): String? {
        return try {
            if (infoFile.isFile) infoFile.readText() else null
        } catch (e: Exception) {
            Logger.error("Failed to read skin info$e")
            null
        }
    }

    /**
     * Bytes used on disk by downloaded skins, including unfinished downloads.
     */
    fun getCacheSize(): Long {
        if (!rootDir.exists()) return 0L
        return rootDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /**
     * Human readable summary of the cache.
     */
    fun getCacheStats(): String {
        val current = getIndex()
        val info = SkinInfo(
            hasSkin = !current.isEmpty,
            version = current.version,
            cacheSize = getCacheSize()
        )
        return "hasSkin=${info.hasSkin}, version=${info.version ?: "unknown"}, " +
            "drawables=${current.drawables.size}, lottie=${current.lottieFiles.size}, " +
            "fonts=${current.fonts.size}, colors=${current.colors.size}, size=${info.cacheSizeMB}"
    }

    /**
     * Delete every downloaded skin (installed skin, info and unfinished downloads) and forget the
     * index.
     */
    @Synchronized
    fun clear() {
        if (rootDir.exists() && !rootDir.deleteRecursively()) {
            Logger.error("Failed to delete skin folder ${rootDir.absolutePath}")
        }
        index = SkinIndex.EMPTY
        Logger.error("ResourceCache cleared")
    }

    /**
     * A new file to download a skin zip into.
     */
    fun createDownloadFile(): File {
        downloadDir.mkdirs()
        return File(downloadDir, "skin_${System.nanoTime()}.zip")
    }

    /**
     * A new empty folder to unzip a skin into before install().
     */
    fun createStagingDir(): File {
        val dir = File(downloadDir, "staging_${System.nanoTime()}")
        dir.deleteRecursively()
        dir.mkdirs()
        return dir
    }

    /**
     * Replace the installed skin with the unzipped skin in [stagingDir] and save [skinInfo].
     * Returns false, keeping the current skin, when [stagingDir] holds nothing this cache can serve.
     */
    @Synchronized
    fun install(stagingDir: File, skinInfo: String): Boolean {
        if (buildIndex(stagingDir).isEmpty) {
            Logger.error("Skin package has no usable resources")
            return false
        }
        if (skinDir.exists() && !skinDir.deleteRecursively()) {
            Logger.error("Failed to delete old skin ${skinDir.absolutePath}")
        }
        rootDir.mkdirs()
        // Staging lives under the same root, so the rename normally succeeds; copy otherwise.
        if (!stagingDir.renameTo(skinDir)) {
            stagingDir.copyRecursively(skinDir, overwrite = true)
            stagingDir.deleteRecursively()
        }
        infoFile.writeText(skinInfo)
        index = buildIndex(skinDir)
        return !getIndex().isEmpty
    }

    /**
     * Delete temporary downloads and staging folders.
     */
    fun clearDownloads() {
        downloadDir.deleteRecursively()
    }

    private fun getIndex(): SkinIndex {
        index?.let { return it }
        return synchronized(this) {
            index ?: buildIndex(skinDir).also { index = it }
        }
    }

    private fun buildIndex(dir: File): SkinIndex {
        if (!dir.isDirectory) return SkinIndex.EMPTY
        val drawables = HashMap<String, File>()
        val lottieFiles = HashMap<String, File>()
        val fonts = HashMap<String, File>()
        val colors = HashMap<String, Int>()
        var version: String? = null

        val files = dir.walkTopDown()
            .onEnter { it == dir || !isIgnored(it) }
            .filter { it.isFile && !isIgnored(it) }
            .sortedBy { it.path }
            .toList()

        for (file in files) {
            val name = file.name.substringBefore('.').lowercase(Locale.ROOT)
            if (name.isEmpty()) continue
            val ext = file.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            try {
                when {
                    ext in IMAGE_EXTENSIONS -> putBestDensity(drawables, name, file)
                    ext in FONT_EXTENSIONS -> fonts.putIfAbsent(name, file)
                    ext == "json" && name in COLOR_FILE_NAMES ->
                        readJsonColors(JSONObject(file.readText()), colors)
                    ext == "json" && name in CONFIG_FILE_NAMES -> {
                        val config = JSONObject(file.readText())
                        if (version == null) {
                            version = config.optString("version").takeIf { it.isNotEmpty() }
                        }
                        config.optJSONObject("colors")?.let { readJsonColors(it, colors) }
                    }
                    ext == "json" -> putBestDensity(lottieFiles, name, file)
                    ext == "xml" && (name in COLOR_FILE_NAMES || file.parentFile?.name?.startsWith("values") == true) ->
                        readXmlColors(file, colors)
                }
            } catch (e: Exception) {
                Logger.error("Failed to index skin file ${file.path}——$e")
            }
        }
        return SkinIndex(drawables, lottieFiles, fonts, colors, version)
    }

    private fun isIgnored(file: File): Boolean =
        file.name.startsWith(".") || file.name == "__MACOSX"

    /**
     * Keep, per name, the file whose folder density qualifier is closest to the device density
     * (a folder without qualifier counts as mdpi, as on Android), preferring the higher density on
     * a tie.
     */
    private fun putBestDensity(map: MutableMap<String, File>, name: String, file: File) {
        val old = map[name]
        if (old == null) {
            map[name] = file
            return
        }
        val newDpi = folderDensity(file)
        val oldDpi = folderDensity(old)
        val newDistance = Math.abs(newDpi - densityDpi)
        val oldDistance = Math.abs(oldDpi - densityDpi)
        if (newDistance < oldDistance || (newDistance == oldDistance && newDpi > oldDpi)) {
            map[name] = file
        }
    }

    private fun folderDensity(file: File): Int {
        val qualifiers = file.parentFile?.name?.lowercase(Locale.ROOT)?.split('-') ?: return DisplayMetrics.DENSITY_DEFAULT
        for (qualifier in qualifiers) {
            when (qualifier) {
                "ldpi" -> return DisplayMetrics.DENSITY_LOW
                "mdpi" -> return DisplayMetrics.DENSITY_MEDIUM
                "hdpi" -> return DisplayMetrics.DENSITY_HIGH
                "xhdpi" -> return DisplayMetrics.DENSITY_XHIGH
                "xxhdpi" -> return DisplayMetrics.DENSITY_XXHIGH
                "xxxhdpi" -> return DisplayMetrics.DENSITY_XXXHIGH
                "nodpi", "anydpi" -> return densityDpi
            }
        }
        return DisplayMetrics.DENSITY_DEFAULT
    }

    private fun readJsonColors(json: JSONObject, colors: MutableMap<String, Int>) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            val color = when (val value = json.opt(name)) {
                is JSONObject -> {
                    readJsonColors(value, colors)
                    null
                }
                is Number -> value.toLong().toInt()
                is String -> parseColor(value)
                else -> null
            }
            if (color != null) colors[key(name)] = color
        }
    }

    private fun readXmlColors(file: File, colors: MutableMap<String, Int>) {
        file.inputStream().use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "color") {
                    val name = parser.getAttributeValue(null, "name")
                    val color = parseColor(parser.nextText())
                    if (!name.isNullOrEmpty() && color != null) colors[key(name)] = color
                }
                event = parser.next()
            }
        }
    }

    /**
     * Parses #RGB, #ARGB, #RRGGBB, #AARRGGBB and color names; null for anything else
     * (including references such as "@color/x").
     */
    private fun parseColor(text: String): Int? {
        var value = text.trim()
        if (value.startsWith("#") && (value.length == 4 || value.length == 5)) {
            value = "#" + value.substring(1).map { "$it$it" }.joinToString("")
        }
        return try {
            Color.parseColor(value)
        } catch (e: Exception) {
            null
        }
    }

    private fun key(resourceName: String): String = resourceName.lowercase(Locale.ROOT)

    private class SkinIndex(
        val drawables: Map<String, File>,
        val lottieFiles: Map<String, File>,
        val fonts: Map<String, File>,
        val colors: Map<String, Int>,
        val version: String?
    ) {
        val isEmpty: Boolean
            get() = drawables.isEmpty() && lottieFiles.isEmpty() && fonts.isEmpty() && colors.isEmpty()

        companion object {
            val EMPTY = SkinIndex(emptyMap(), emptyMap(), emptyMap(), emptyMap(), null)
        }
    }

    companion object {
        private const val ROOT_DIR = "skin"
        private const val SKIN_DIR = "current"
        private const val INFO_FILE = "skin_info.json"
        private const val DOWNLOAD_DIR = "download"

        private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp", "gif", "bmp")
        private val FONT_EXTENSIONS = setOf("ttf", "otf", "ttc")
        private val COLOR_FILE_NAMES = setOf("colors", "color")
        private val CONFIG_FILE_NAMES = setOf("config", "skin", "info", "manifest", "skin_info")
    }
}
