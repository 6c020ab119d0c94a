/*
 * Holds the UI state of the main screen as read-only StateFlows, each backed by a private mutable
 * flow that only this class writes. The intimacy value is updated locally at once and sent to the
 * persona provider after a 500 ms debounce. Article loading is paged: refreshArticles and
 * loadMoreArticles both go through loadArticles, which shares currentPage and a request counter so
 * that only the newest response is applied. The VIP flow picks a recommended goods item with
 * queryGoods and derives the countdown from its hold-back seconds.
 */
package com.sg.meldario.impl.vm

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.getIntimacy
import com.sg.melberio.api.bean.UserInfoBean
import com.sg.brisarex.utils.maskPhoneNumber
import com.sg.meldario.api.bean.ArticleBean
import com.sg.meldario.api.bean.CategoryBean
import com.sg.meldario.impl.api.MainApi
import com.sg.brivotra.api.CustomerDataBean
import com.sg.brivotra.api.mineProviderApi
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.obnerio.api.personaProviderApi
import com.sg.um.StatConstants
import com.sg.um.UmManager
import com.sg.beldelix.Logger
import com.sg.beldelix.ToastUtils
import com.sg.synerel.api.vipProviderApi
import com.sg.synerel.api.bean.PayInfoBean
import com.sg.synerel.api.bean.PaymentMethod
import com.sg.synerel.api.bean.RechargeHoldBackBean
import com.sg.synerel.api.bean.VipGoodsBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    /**
     * 通用加载状态
     */
    private val _isLoading = MutableStateFlow(false)
    /**
     * Written only by setLoading; none of the loaders in this class change it.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * 亲密度
     */
    private val _intimacy = MutableStateFlow(25)
    /**
     * The starting value 25 is the same fallback that setIntimacy and setUserInfo use when no
     * valid number is available.
     */
    val intimacy: StateFlow<Int> = _intimacy.asStateFlow()

    /**
     * 性别
     */
    private val _gender = MutableStateFlow<Int?>(null)
    val gender: StateFlow<Int?> = _gender.asStateFlow()

    /**
     * 文章分类列表
     */
    private val _categories = MutableStateFlow<List<CategoryBean>?>(null)
    val categories: StateFlow<List<CategoryBean>?> = _categories.asStateFlow()

    /**
     * 当前选中的分类
     */
    private val _selectedCategory = MutableStateFlow<CategoryBean?>(null)
    val selectedCategory: StateFlow<CategoryBean?> = _selectedCategory.asStateFlow()

    /**
     * 文章列表
     */
    private val _articles = MutableStateFlow<MutableList<ArticleBean>?>(null)
    /**
     * Every update assigns a new list instead of mutating the current one, because an in-place
     * change would not emit a new value to collectors.
     */
    val articles: StateFlow<List<ArticleBean>?> = _articles.asStateFlow()

    /**
     * 文章加载状态
     */
    private val _isLoadingArticles = MutableStateFlow(false)
    val isLoadingArticles: StateFlow<Boolean> = _isLoadingArticles.asStateFlow()

    /**
     * 是否还有更多文章
     */
    private val _hasMoreArticles = MutableStateFlow(true)
    /**
     * Starts true and is set back to true by refreshArticles, so the first page is always
     * requested.
     */
    val hasMoreArticles: StateFlow<Boolean> = _hasMoreArticles.asStateFlow()

    /**
     * 当前页码
     */
    private var currentPage = 0
    /**
     * The page size is also the threshold for hasMoreArticles: a response shorter than this ends
     * paging.
     */
    private val pageSize = 20
    /**
     * Raised by each loadArticles call; callbacks whose captured id no longer matches belong to a
     * superseded request and are ignored.
     */
    private var articlesRequestId = 0

    /**
     * 商品
     */
    private val _goodsBean = MutableStateFlow<VipGoodsBean?>(null)
    val goodsBean: StateFlow<VipGoodsBean?> = _goodsBean.asStateFlow()

    /**
     * 支付渠道
     */
    private val _paymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethod: StateFlow<PaymentMethod?> = _paymentMethod.asStateFlow()

    /**
     * Not exposed; getGoodCountDown reads its show_time_sec, and getRecommendGoodsBean replaces it
     * only when a goods item was found.
     */
    private val _recharge_hold_back = MutableStateFlow<RechargeHoldBackBean?>(null)

    /**
     * 倒计时
     */
    private val _countDown = MutableStateFlow(0L)
    val countDown: StateFlow<Long> = _countDown.asStateFlow()

    /**
     * 支付信息
     */
    private val _payInfoBean = MutableStateFlow<PayInfoBean?>(null)
    val payInfoBean: StateFlow<PayInfoBean?> = _payInfoBean.asStateFlow()

    /**
     * 用户信息
     */
    private val _userInfo = MutableStateFlow<UserInfoBean?>(null)
    val userInfo: StateFlow<UserInfoBean?> = _userInfo.asStateFlow()

    /**
     * 手机号
     */
    private val _phoneStr = MutableStateFlow<String?>(null)
    val phoneStr: StateFlow<String?> = _phoneStr.asStateFlow()

    /**
     * 是否是会员
     */
    private val _isVip = MutableStateFlow<Boolean?>(null)
    val isVip: StateFlow<Boolean?> = _isVip.asStateFlow()

    /**
     * 矩形、位置
     */
    private val _thumbRect = MutableStateFlow<Rect?>(null)
    val thumbRect: StateFlow<Rect?> = _thumbRect.asStateFlow()

    /**
     * 选中的 tab 名称
     */
    private val _selectedTabName = MutableStateFlow("首页")
    val selectedTabName: StateFlow<String> = _selectedTabName.asStateFlow()

    /**
     * The flow changes immediately so the UI reacts, while the server call is debounced: calling
     * with 30 and then 40 within 500 ms cancels the first job, so only "40" is sent. On failure
     * the value reverts to the account's stored intimacy, or 25 if that is missing or unparsable.
     */
    fun setIntimacy(intimacyTemp: Int) {
        _intimacy.value = intimacyTemp
        intimacyJob?.cancel()
        intimacyJob = viewModelScope.launch {
            delay(500L)
            personaProviderApi?.updatePersona(
                1,
                intimacyTemp.toString()
            ) { isSuccess, bean, errorMessage ->
                if (isSuccess) {
                    // 友盟上传打点
                    UmManager.stat(
                        StatConstants.HeartValue_Set,
                        mapOf("range" to intimacyTemp.toString())
                    )

                    // Re-queries the persona after a successful update; the result is ignored
                    // here.
                    viewModelScope.launch {
                        personaProviderApi?.queryPersona { _, _, _ -> }
                    }
                } else {
                    ToastUtils.toast("亲密度更新失败")
                    _intimacy.value =
                        runCatching { accountProvider?.getIntimacy()?.toInt() }.getOrNull() ?: 25
                }
            }
        }
    }

    /**
     * Holds the pending debounced update; setIntimacy and cancleJob cancel it.
     */
    private var intimacyJob: Job? = null

    fun setGender(genderTemp: Int?) {
        _gender.value = genderTemp
    }

    /**
     * Called with no argument, this marks the user as VIP.
     */
    fun setIsVip(isVip: Boolean? = true) {
        _isVip.value = isVip
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    /**
     * A missing or unparsable intimacy falls back to 25. The keyboard_persona_change event is
     * posted on every call, even when userInfo is null. The phone number is exposed, masked, only
     * for phone logins and is null otherwise.
     */
    fun setUserInfo(userInfo: UserInfoBean?) {
        _userInfo.value = userInfo

        _intimacy.value =
            runCatching { userInfo?.intimacy?.toInt() }.getOrNull() ?: 25 // 默认25
        LiveEventBus.get<Boolean>("keyboard_persona_change").post(true)

        _gender.value = runCatching { userInfo?.myself?.gender }.getOrNull()

        _phoneStr.value =
            if (accountProvider?.isPhoneLogin == true) maskPhoneNumber(userInfo?.phoneNumber) else null
    }

    /**
     * 加载文章分类列表
     */
    fun getCategories() {
        // The list is built locally without a network call. The first entry becomes the selection,
        // and the first page of its articles is then loaded.
        viewModelScope.launch {
            // Each id here is what loadArticles sends as the classic of the article list.
            _categories.value = mutableListOf<CategoryBean>().apply {
                add(CategoryBean(1, "表白"))
                add(CategoryBean(2, "聊天实战"))
                add(CategoryBean(3, "聊天"))
                add(CategoryBean(4, "约会"))
                add(CategoryBean(5, "签名语录"))
                add(CategoryBean(6, "确定关系"))
                add(CategoryBean(7, "相亲技巧"))
                add(CategoryBean(8, "狙击真命"))
                add(CategoryBean(9, "星座"))
                add(CategoryBean(10, "搭讪"))
                add(CategoryBean(11, "情感"))
                add(CategoryBean(12, "形象提升"))
                add(CategoryBean(13, "异地恋"))
                add(CategoryBean(15, "关系破冰"))
                add(CategoryBean(16, "其它"))
            }

            // 默认选中第一个
            _selectedCategory.value = _categories.value?.firstOrNull()

            // 刷新文章列表
            refreshArticles()
        }
    }

    /**
     * 设置选中的分类
     */
    fun setSelectedCategory(selectedCategory: CategoryBean?) {
        // Reselecting the current category does nothing, and so does passing null while nothing is
        // selected, so the loaded pages are kept.
        if (_selectedCategory.value?.id == selectedCategory?.id) return

        _selectedCategory.value = selectedCategory

        // 重置分页数据，加载新分类的文章
        refreshArticles()
    }

    /**
     * 刷新文章列表
     */
    fun refreshArticles() {
        // Clearing the list before the request means the UI shows an empty list while page 0
        // loads.
        currentPage = 0
        _articles.value = mutableListOf()
        _hasMoreArticles.value = true
        loadArticles(isLoadMore = false)
    }

    /**
     * 加载更多文章
     */
    fun loadMoreArticles() {
        // Skips the call while a load is running or after a short page has ended paging, so
        // currentPage is never advanced twice for one request.
        if (_isLoadingArticles.value || !_hasMoreArticles.value) return
        // The page is advanced before the request; onError steps it back so the next call
        // retries the same page.
        currentPage++
        loadArticles(isLoadMore = true)
    }

    /**
     * 加载文章（内部方法）
     */
    private fun loadArticles(isLoadMore: Boolean) {
        // Capturing the incremented id lets the callbacks detect that a later refresh or category
        // change has started.
        val requestId = ++articlesRequestId
        viewModelScope.launch {
            _isLoadingArticles.value = true

            val serviceApi = ApiClient.getService(MainApi::class.java)
            // The offset is derived from the page: page 2 gives offset 40 with count 20. With no
            // selected category, classic is sent as 0.
            val call =
                serviceApi.articleList(
                    classic = _selectedCategory.value?.id ?: 0,
                    offset = currentPage * pageSize,
                    count = pageSize
                )
            // Both callbacks return early for stale requests without clearing the loading flag,
            // because the newer request owns it.
            ApiManager.safeExecute(
                call,
                onSuccess = { bean ->
                    if (requestId != articlesRequestId) return@safeExecute
                    _isLoadingArticles.value = false

                    val newArticles = bean?.article
                    _hasMoreArticles.value =
                        !newArticles.isNullOrEmpty() && newArticles.size >= pageSize
                    if (!newArticles.isNullOrEmpty()) {
                        // A full page of 20 keeps hasMoreArticles true; 13 items sets it false. An
                        // empty load-more leaves the list as it is.
                        if (isLoadMore) {
                            // 加载更多时追加数据
                            val currentList = _articles.value?.toMutableList() ?: mutableListOf()
                            currentList.addAll(newArticles)
                            _articles.value = currentList
                        } else {
                            // 刷新时替换数据
                            _articles.value = newArticles.toMutableList()
                        }
                    } else if (!isLoadMore) {
                        // 刷新时没有数据，清空列表
                        _articles.value = mutableListOf()
                    }
                },
                onError = { response ->
                    if (requestId != articlesRequestId) return@safeExecute
                    _isLoadingArticles.value = false

                    // 加载更多失败时回退页码，刷新失败时不处理
                    if (isLoadMore && currentPage > 0) {
                        // The page is not stepped back below 0.
                        currentPage--
                    }
                    ToastUtils.toast(message = response?.message)
                }
            )
        }
    }

    fun getIntimacy(): Int = _intimacy.value

    /**
     * Cancels only the pending intimacy update; a server call already in progress is not tracked
     * here.
     */
    fun cancleJob() {
        intimacyJob?.cancel()
    }

    /**
     * Inside the coroutine, the one-argument delay resolves to the coroutines suspend function,
     * not this method. The callback runs after l ms unless the ViewModel is cleared first.
     */
    fun delay(l: Long, callBack: () -> Unit) {
        viewModelScope.launch {
            delay(l)
            callBack()
        }
    }

    /**
     * Forwards the callback unchanged; if mineProviderApi is null it is never called.
     */
    fun queryCustomer(callBack: (Boolean, CustomerDataBean?, String?) -> Unit) {
        viewModelScope.launch {
            mineProviderApi?.queryCustomer(callBack)
        }
    }

    /**
     * The callback runs on success and failure alike; on failure the previous payInfoBean is kept.
     */
    fun initPayInfoBean(callBack: () -> Unit) {
        viewModelScope.launch {
            vipProviderApi?.getPayInfo { isSuccess, bean, msg ->
                if (isSuccess) {
                    _payInfoBean.value = bean
                }
                callBack()
            }
        }
    }

    fun setThumbRect(thumbRect: Rect?) {
        _thumbRect.value = thumbRect
    }

    fun getThumbRect(): Rect? = _thumbRect.value

    /**
     * A VIP clears the goods and the countdown, including the cached countdown. Without goods, a
     * fetch is started instead. Otherwise calCountDown turns the hold-back seconds into the
     * remaining time: a result of 0 or less fetches new goods, a positive result is shown, and
     * null, when vipProviderApi is absent, leaves the countdown unchanged.
     */
    fun refreshCountDown() {
        if (_isVip.value == true) {
            _goodsBean.value = null
            _countDown.value = 0L
            vipProviderApi?.saveCountDownCache(0)
            return
        }
        if (_goodsBean.value == null) {
            Logger.error("商品为空")
            getRecommendGoodsBean()
            return
        }
        val countDown = vipProviderApi?.calCountDown(getGoodCountDown())
        Logger.error("剩余倒计时：$countDown")
        if (countDown != null && countDown <= 0) {
            getRecommendGoodsBean()
            return
        } else if (countDown != null) {
            setCountDown(countDown)
        }
    }

    fun setSelectedTabName(tabName: String) {
        _selectedTabName.value = tabName
    }

    /**
     * 推荐商品
     */
    fun getRecommendGoodsBean() {
        viewModelScope.launch {
            // The "0" entry of the Alipay dictionary is preferred and paired with
            // PaymentMethod(0); otherwise the WeChat entry with PaymentMethod(1) is used. If both
            // are missing, goodsBean becomes null while the payment method is still set.
            vipProviderApi?.queryGoods(emptyList()) { isSuccess, bean, msg ->
                val alipayGoodsBean = bean?.alipay_production_dict?.get("0")
                Logger.error("alipayGoodsBean: $alipayGoodsBean")
                if (alipayGoodsBean == null) {
                    _goodsBean.value = bean?.wechatpay_production_dict?.get("0")
                    _paymentMethod.value = PaymentMethod(1, "微信")
                } else {
                    _goodsBean.value = alipayGoodsBean
                    _paymentMethod.value = PaymentMethod(0, "支付宝")
                }

                Logger.error("推荐套餐111：${_goodsBean.value}")
                if (_goodsBean.value != null) {
                    // The hold-back data, the cached countdown and the shown countdown are updated
                    // only when goods exist. Missing show_time_sec is treated as 0, and the
                    // countdown is 0 when vipProviderApi is null.
                    _recharge_hold_back.value = bean?.recharge_hold_back

                    vipProviderApi?.saveCountDownCache(_recharge_hold_back.value?.show_time_sec ?: 0)
                    _countDown.value =
                        vipProviderApi?.run {
                            val countDown = _recharge_hold_back.value?.show_time_sec ?: 0
                            calCountDown(countDown)
                        } ?: 0
                }
            }
        }
    }

    fun setCountDown(countDown: Long) {
        _countDown.value = countDown
    }

    /**
     * Returns 0 until getRecommendGoodsBean has stored hold-back data.
     */
    fun getGoodCountDown(): Long = _recharge_hold_back.value?.show_time_sec ?: 0

    /**
     * 获取 广告 渠道 通道 策略
     *
     * 获取 注册（登录）策略
     */
    fun getAdChannelAndLoginStrategy() {
        // The strategy callback's result is discarded here.
        viewModelScope.launch {
            accountProvider?.getAdChannelAndLoginStrategy { _, _ -> }
        }
    }
}
