/*
 * Copies route parameters into an ArticleWebActivity. It goes through every parser registered in
 * TheRouter and asks each one for an Int under the key "articleId" and a String under
 * "articleTitle". Any non-null result is assigned to the matching property, so a later parser's
 * value overwrites an earlier one. Each field has its own try block, so a failure on one field
 * does not stop the other or the remaining parsers.
 */
package com.sg.meldario.impl

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
@Suppress("KotlinConstantConditions")
object ArticleWebActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // Objects of any other type are returned unchanged, so callers may pass any object.
        if (obj !is ArticleWebActivity) return

        TheRouter.parserList.forEach { parser ->
            try {
                parser.parse<Int>(
                    "kotlin.Int",
                    obj,
                    AutowiredItem(
                        "kotlin.Int",
                        "articleId",
                        0,
                        "",
                        "com.sg.meldario.impl.ArticleWebActivity",
                        "articleId",
                        false,
                        "No desc."
                    )
                )?.let {
                    // A null parse result means this parser had no value, and articleId keeps its
                    // current value.
                    obj.articleId = it
                }
            } catch (e: Exception) {
                // Exceptions are swallowed and only printed when TheRouter.isDebug is set.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }

            try {
                parser.parse<String>(
                    "kotlin.String",
                    obj,
                    AutowiredItem(
                        "kotlin.String",
                        "articleTitle",
                        0,
                        "",
                        "com.sg.meldario.impl.ArticleWebActivity",
                        "articleTitle",
                        false,
                        "No desc."
                    )
                )?.let {
                    // As with articleId, a null result leaves articleTitle as it was.
                    obj.articleTitle = it
                }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
