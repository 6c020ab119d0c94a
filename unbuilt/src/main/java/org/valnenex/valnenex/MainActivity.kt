/*
 * MainActivity opens UnityPlayerActivity as soon as it is created, then stays behind it and offers
 * methods for payments, input method checks, the clipboard, one-key login and stored key-value
 * data. It registers itself and the application on unityBridge so the Unity side can reach these
 * methods. Results go back as strings, for example "1" and "0" for true and false. Every stored
 * value lives in the private preferences file "org.valnenex.valnenex.settings". Its
 * DataKey_HasAgree flag, which only initSdks sets, decides whether onCreate starts the analytics
 * and attribution SDKs on later launches.
 */
package org.valnenex.valnenex

import B3.l_2

import callbacks.OneKeyCallback

import tasks.OneKeyLoginAction
import tasks.AlipayPayTask
import tasks.OneKeyInitListener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

import com.bytedance.ads.convert.BDConvert
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.unity3d.player.UnityPlayerActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class MainActivity : ComponentActivity() {

    /**
     * wxApi is created by the first wechatPayApp call with that call's appId, and later calls
     * reuse it.
     */
    lateinit var wxApi: IWXAPI
    
    /**
     * When this is true, loginOneKey opens the auth page; otherwise it starts SDK init. This class
     * never sets it.
     */
    var oneKeyLoginReady = false

    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(bundle)

        // Set Java Activity & application to access from Unity Player

        unityBridge.mainActivity = this
        // Both references are set before the Unity activity starts, so they are in place before
        // anything in Unity can call back into this activity.
        unityBridge.mainApplication = this.application

        // Goto Unity Player Activity

        val intent = Intent(this, UnityPlayerActivity::class.java)
        // The Unity activity receives the scene name "Level1" as an extra.
        intent.putExtra("sceneName", "Level1")
        startActivity(intent)

        // Check and Initialize SDK

        val prefs = getSharedPreferences("org.valnenex.valnenex.settings", MODE_PRIVATE)
        // The flag defaults to false, so a fresh install skips SDK start-up here until initSdks
        // has stored true.
        val hasAgree = prefs.getBoolean("DataKey_HasAgree", false)

        if (hasAgree) {
            // preInit runs before initSdks, which then makes the full UMConfigure.init call.
            UMConfigure.preInit(
                this,
                "YOUR_UMENG_APPKEY",
                "gf10000"
            )

            initSdks()
        }
    }

    fun alipayV2(orderinfo: String) {
        val alipayRequest = AlipayPayTask(0, this, orderinfo)
        // The pay task runs on its own new thread rather than on the UI thread.
        val payThread = Thread(alipayRequest)
        payThread.start()
    }

    @Throws(UnsupportedEncodingException::class)
    fun alipayMiniApp(unitySendStr: String) {
        Log.d("INPUT", "alipayMiniApp $unitySendStr")

        val unitySendMsg = l_2.t(unitySendStr).a()
        val appId = unitySendMsg.c("app_id").b()

        // The four field values go in raw, and the whole query is then URL-encoded once. For
        // example, "url=x&product_id=7" becomes "url%3Dx%26product_id%3D7", so it reaches the mini
        // app as a single query parameter.
        val query = "url=" + unitySendMsg.c("url").b() + "&product_id=" + unitySendMsg.c("product_id")
            .b() + "&app_id=" + unitySendMsg.c("app_id")
            .b() + "&auth=" + unitySendMsg.c("auth").b()
        val jumpUrl = "alipays://platformapi/startapp?appId=" + appId +
                "&page=pages/index/index&query=" + URLEncoder.encode(query, "UTF-8")
        Log.d("INPUT", "jumpUrl $jumpUrl")

        // If no installed app handles the alipays scheme, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent("android.intent.action.VIEW")
        val uri = Uri.parse(jumpUrl)
        intent.data = uri
        startActivity(intent)
    }

    fun wechatPayApp(unitySendStr: String) {

        val unitySendMsg = l_2.t(unitySendStr).a()

        if (!::wxApi.isInitialized) {
            wxApi = WXAPIFactory.createWXAPI(this, unitySendMsg.c("appId").b(), true)
            wxApi.registerApp(unitySendMsg.c("appId").b())
        }

        val req = PayReq()
        req.appId = unitySendMsg.c("appId").b()
        req.partnerId = unitySendMsg.c("partnerId").b()
        req.prepayId = unitySendMsg.c("prepayId").b()
        // The package value is a fixed constant and is not read from the input.
        req.packageValue = "Sign=WXPay"
        req.nonceStr = unitySendMsg.c("nonceStr").b()
        req.timeStamp = unitySendMsg.c("timeStamp").b()
        req.sign = unitySendMsg.c("sign").b()

        wxApi.sendReq(req)
    }

    fun selectKeyBoard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showInputMethodPicker()
    }

    fun enableKeyBoard() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }

    /**
     * The method returns the text of the first clip item, or "" when there is no clip, no item or
     * empty text. From Android 10 on, reads also come back empty unless the app has focus or is
     * the default input method.
     */
    fun getTextToClipboard(): String {
        val clipboardManager = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            if (clipData != null) {
                val item = clipData.getItemAt(0)
                item?.let { it ->
                    val text = it.text
                    if (text != null && text.length > 0) {
                        return text.toString()
                    }
                }
            }
        }
        return ""
    }

    fun copyTextToClipboard(content: String) {
        val clipboardManager = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds only plain text and replaces the current primary clip.
        val clipData = ClipData.newPlainText("label", content)
        clipboardManager.setPrimaryClip(clipData)
    }

    fun isKeyboardSelected(): String {
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        var selected: Boolean
        // From API 34, the current input method's package is compared. Below that, the stored
        // default input method id must equal this package's HeartInputMethodService component
        // exactly.
        if (Build.VERSION.SDK_INT >= 34) {
            selected = inputMethodManager.currentInputMethodInfo?.packageName == "org.valnenex.valnenex"
        } else {
            selected = android.provider.Settings.Secure.getString(
                contentResolver,
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD
            ) == "org.valnenex.valnenex/.HeartInputMethodService"
        }

        if (selected) {
            return "1"
        }

        return "0"
    }

    fun isKeyboardEnabled(): String {

        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // The method returns "1" as soon as any enabled input method belongs to this package.
        val inputMethodInfoList = inputMethodManager.enabledInputMethodList
        if (inputMethodInfoList.isNotEmpty()) {
            for (inputMethodInfo in inputMethodInfoList) {
                if (inputMethodInfo.packageName == "org.valnenex.valnenex") {
                    return "1"
                }
            }
        }

        return "0"
    }

    fun loginOneKey() {
        if (this.oneKeyLoginReady) {
            OneKeyLoginManager.getInstance().openLoginAuth(true,
                OneKeyCallback(1),
                OneKeyCallback(2)
            )
        } else {
            // 初始化SDK
            val loginAction = OneKeyLoginAction(this@MainActivity, 0)
            // Init gets the listener together with a login action, so the login step can follow
            // once init reports back.
            OneKeyLoginManager.getInstance().init(
                this@MainActivity.application,
                "YOUR_FENRONIA_APP_ID",
                OneKeyInitListener(this@MainActivity, loginAction)
            )
        }
    }

    /**
     * A missing key gives "", and so does a null stored value.
     */
    fun getSavedData(key: String): String {
        return getSharedPreferences("org.valnenex.valnenex.settings", MODE_PRIVATE).getString(
            key,
            ""
        ) ?: ""
    }

    fun saveData(saveData: String) {

        // The input must carry "key" and "value" fields. apply() writes in the background.
        val saveDataMsg = l_2.t(saveData).a()

        getSharedPreferences("org.valnenex.valnenex.settings", MODE_PRIVATE).edit().run {
            this.putString(
                saveDataMsg.c("key").b(),
                saveDataMsg.c("value").b()
            )
            this.apply()
        }
    }

    fun initSdks() {
        // The consent flag is stored first, so the next onCreate calls initSdks again by itself.
        getSharedPreferences("org.valnenex.valnenex.settings", MODE_PRIVATE).edit().run {
            this.putBoolean("DataKey_HasAgree", true)
            this.apply()
        }

        BDConvert.init(getApplication(), this)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            "gf10000",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
    }

    
    companion object {
        @JvmField
        val defaultValue: Int = 0

    }
}
