/*
 * Loads one article's details on the ViewModel scope and publishes them as a state flow that
 * starts at null. A missing id, or a request that ends in the error callback, publishes an empty
 * ArticleDescDataBean instead, and the error path also toasts the message. This lets observers
 * tell "not loaded yet" from "nothing to show".
 */
package com.sg.meldario.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.meldario.api.bean.ArticleDescDataBean
import com.sg.meldario.impl.api.MainApi
import com.sg.quaroro.api.ApiClient
import com.sg.quaroro.api.ApiManager
import com.sg.beldelix.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ArticleWebViewModel : ViewModel() {
    private val _articleDescDataBean = MutableStateFlow<ArticleDescDataBean?>(null)
    val articleDescDataBean: StateFlow<ArticleDescDataBean?> = _articleDescDataBean.asStateFlow()


    fun getArticleDesc(articleId: Int?) {

        articleId?.let {
            viewModelScope.launch {
                val call = ApiClient.getService(MainApi::class.java).articleDesc(it)
                ApiManager.safeExecute(call, {
                    setUserChatMessage(it)
                }, {
                    ToastUtils.toast(it?.message)
                    setUserChatMessage(ArticleDescDataBean())
                })
            }
        } ?: run {
            setUserChatMessage(ArticleDescDataBean())
        }


    }

    fun setUserChatMessage(
        articleDescDataBean: ArticleDescDataBean?
    ) {
        // Null is ignored, so once a value is set the flow never returns to null.
        articleDescDataBean?.let { _articleDescDataBean.value = it }
    }


}
