/*
 * Holds fixed chat material in memory: one function turns an integer score into a pair of Chinese
 * texts, and four lists hold scripted exchanges. Each exchange is a mutable list of CheatItemBean
 * built from a role string, either "mySelf" or "honey", and a content string. The lines are stored
 * in the order they are meant to be shown. The only state is these lists: they are built once when
 * the object is first touched, and every caller then gets the same instances. No call has to come
 * before another.
 */
package com.sg.meldario.impl

import com.sg.meldario.api.bean.CheatItemBean

/**
 * As a Kotlin object, this is set up once, on first access, by JVM class initialisation. That
 * setup builds all four list properties, even if only getIntimacyDesc is used.
 */
object DataUtils {
    /**
     * Returns a label and a matching piece of tone guidance for a score. The score is matched
     * against eight half-open bands, each with its upper bound excluded: 0–5, 6–12, 13–20, 21–35,
     * 36–55, 56–75, 76–90 and 91–100. Any value outside 0..100 gets one fixed fallback pair. The
     * function never throws and never returns null.
     */
    fun getIntimacyDesc(intimacy: Int): Pair<String,String>{
        // Branches are tested in order, and each one checks both its bounds. For example, 12 gives
        // "初次接触", 13 gives "普通认识", 100 gives "深度亲密", and both −1 and 101 reach the final else. The
        // lower-bound checks only matter if the branches are reordered, because earlier branches
        // have already taken every smaller value. To change a band edge, update the upper bound of
        // one branch and the lower bound of the next together, or a gap will send values to the
        // fallback.
        return if (intimacy >= 0 && intimacy < 6) {
            "完全陌生" to "刚加好友语气礼貌"
        } else if (intimacy >= 6 && intimacy < 13) {
            "初次接触" to "简单交流，主动拉近关系"
        } else if (intimacy >= 13 && intimacy < 21) {
            "普通认识" to "加强情绪互动"
        } else if (intimacy >= 21 && intimacy < 36) {
            "稍微熟悉" to "轻松互动的熟络期"
        } else if (intimacy >= 36 && intimacy < 56) {
            "朋友阶段" to "调侃打趣，暧昧拉扯"
        } else if (intimacy >= 56 && intimacy < 76) {
            "熟络阶段" to "制造情绪，聊天更有张力"
        } else if (intimacy >= 76 && intimacy < 91) {
            "暧昧阶段" to "明显暧昧，主动撩人"
        } else if (intimacy >= 91 && intimacy < 101) {
            "深度亲密" to "强烈撩动，大胆进攻"
        } else {
            "普通认识" to "轻松互动的熟络期"
        }
    }

    /**
     * Nine exchanges, with three or four lines each. All but the seventh open with "mySelf"; the
     * seventh opens with "honey", so callers cannot assume the first speaker. The declared type is
     * a read-only List, but the inner lists are MutableList and are shared by every caller. Adding
     * or removing lines through one reference changes the script for all later users in the same
     * process.
     */
    val xiangQinKaiChang: List<MutableList<CheatItemBean>> = mutableListOf(

        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你好"
            ),CheatItemBean(
                role = "honey",
                content = "你好"
            ),   CheatItemBean(
                role = "mySelf",
                content = "接下来，我们即将展开数周乃至数月的聊天，看看彼此是不是有趣的人"
            ),   CheatItemBean(
                role = "mySelf",
                content = "首先第一步就是，进入紧张的查户口环节了"
            )
        ),
        mutableListOf(

            CheatItemBean(
                role = "mySelf",
                content = "你好，第一次相亲，不知道说什么才好"
            ),CheatItemBean(
                role = "honey",
                content = "随便聊聊，都可以"
            ),   CheatItemBean(
                role = "mySelf",
                content = "如果聊天中有唐突的地方，可以直接说出来"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "你好你好，初次聊天，请多多指教"
            ),CheatItemBean(
                role = "honey",
                content = "你好~"
            ),   CheatItemBean(
                role = "mySelf",
                content = "不知道怎么称呼你嘞，总不能每次打招呼都用你好吧[捂脸]"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "相亲之路长漫漫，希望这是终点站，单押skr"
            ),CheatItemBean(
                role = "honey",
                content = "那得看看你的表现"
            ),   CheatItemBean(
                role = "mySelf",
                content = "表现绝对没问题，打小就爱帮鱼喝水，扶小鸭子过河，暖男一个"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "不管家里和外界给我们多少压力，我都希望在接下来的相处中，做我们自己"
            ),CheatItemBean(
                role = "honey",
                content = "我认同"
            ),   CheatItemBean(
                role = "mySelf",
                content = "毕竟感情是两个人的，尊重彼此才是前提"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "感觉过年不管干什么都沾点喜气"
            ),CheatItemBean(
                role = "honey",
                content = "对呀，到处都喜气洋洋的"
            ),   CheatItemBean(
                role = "mySelf",
                content = "好比大过年认识你，双喜临门啊"
            ), CheatItemBean(
                role = "honey",
                content = "不至于不至于"
            )),
        mutableListOf( CheatItemBean(
                role = "honey",
                content = "一直觉得男人应该先立业后成家，回头一看，立业已经是很久之前的事了"
            ),CheatItemBean(
                role = "mySelf",
                content = "嗯嗯，时间过的还挺快的"
            ),   CheatItemBean(
                role = "honey",
                content = "虽然时间不等人，但我们可以等有时间了，见见该见的人"
            ),  CheatItemBean(
                role = "mySelf",
                content = "感觉有点快了吧"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "能以这样的方式遇到，咱们也算是百里挑一了吧"
            ),CheatItemBean(
                role = "honey",
                content = "你这嘴一看就没少哄女生吧"
            ),   CheatItemBean(
                role = "mySelf",
                content = "有一点不成熟的历史经验，我现在才能不那么楞"
            )),
        mutableListOf( CheatItemBean(
                role = "mySelf",
                content = "突然打这个招呼会不会太冒昧？没打扰到你吧"
            ),CheatItemBean(
                role = "honey",
                content = "不会不会，我也刚忙完"
            ),   CheatItemBean(
                role = "mySelf",
                content = "果然，即使和对的人做对的事，也需要对的时间"
            ))
    )

    /**
     * Six exchanges. Four have a single "mySelf" line, and two have three lines that alternate
     * mySelf, honey, mySelf. The trailing commas after some elements, and after the last group,
     * are allowed by Kotlin and add no empty entry. The list therefore still has six groups, valid
     * indices 0..5.
     */
    val suoYaoZhaoPian: List<MutableList<CheatItemBean>> = mutableListOf(

        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你这样有趣的灵魂，一定有一副不一般的躯壳吧，能否让我开开眼"
            )
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "什么样的肉身容器，能装的下你这样有趣的灵魂，和漫出来的才华，好好奇啊"
            ),CheatItemBean(
                role = "honey",
                content = "普普通通的容器"
            ),CheatItemBean(
                role = "mySelf",
                content = "谦虚了谦虚了"
            )
        ),
        mutableListOf( CheatItemBean(
            role = "mySelf",
            content = "我怀疑你的手机坏了，你朋友圈都没有你的照片，肯定时摄像功能出问题了，你拍个照片我帮你修修"
        )),
        mutableListOf( CheatItemBean(
            role = "mySelf",
            content = "可以帮个忙吗，我鉴赏论文缺些案例，可否求个照片用作调研？"
        )),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "我最近在研究面相，相过的都说准，尤其是财运，给你熟人价，免费看一次，正脸即可，美颜不能去痣，真的专业靠谱"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你妈介绍的，说你超美，让我把你追到手"
            ),
            CheatItemBean(
                role = "honey",
                content = "我妈瞎说的"
            ),
            CheatItemBean(
                role = "mySelf",
                content = "我不信，你有证据吗"
            )
        ),


    )

    /**
     * Four exchanges, each holding one "mySelf" line and no reply. A caller that shows a reply or
     * reads a second element of a group here will find the group has size 1.
     */
    val suoYaoWeiXin: List<MutableList<CheatItemBean>> = mutableListOf(
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "恭喜你，抽中奖品，互赠微信，3分钟内有效哦"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "想邀请您参与一个大项目，腾讯旗下的一款爆款社交app，提交微信号，就能立即参与"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "不介意我的微信列表里，有一个你吧~不介意的话，可以给一下微信号吗"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "我会写表扬信，感谢信，祝贺信，慰问信，独独写不出你的微信，可以借我看看吗"
            ),
        ),
    )

    /**
     * Eight exchanges, each a single "mySelf" line, so a random pick needs an index in 0..7. Like
     * the other lists, these inner lists can be mutated by callers and are not copied per use.
     */
    val xiangQinGanGa: List<MutableList<CheatItemBean>> = mutableListOf(
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "每次一到下午就又饿又困，你也会这样吗？"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "今晚的月亮好圆！你那边是不是也很圆！"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你听见了吗？有个身残志坚的美女正在手动输入和你聊"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "孙悟空七十二变里没有变成鱼，你知道为啥吗，因为鱼七秒钟后忘记了原来的咒语"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "您的回复已被自动收录在“人类优秀语言图鉴”，将会作为人类历史瑰宝代代相传"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你让我思考一下，你这句我怎么回，接梗王绝不认输"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "不应该啊，百度知道都不知道你的回答怎么回复"
            ),
        ),
        mutableListOf(
            CheatItemBean(
                role = "mySelf",
                content = "你这句话，充满了科技与狠活"
            ),
        )
    )

}
