// Data of the input-engine stand-in (see DWIMECore.kt): a frequency order for common hanzi,
// a small phrase list, an English word list and a stroke table. Hanzi readings come from pinyin4j.
package com.bradara.hw

/** Common hanzi, most frequent first; candidates of one syllable follow this order. */
internal const val CHAR_FREQUENCY =
    "的一是不了人我在有他这中大来上个国到说们为子和你地出道也时年得就那要下以生会自着去之过家学对可她" +
    "里后小么心多天而能好都然没日于起还发成事只作当想看文无开手十用主行方又如前所本见经头面公同三已老" +
    "从动两长知民样现分将外但身些与高意进把法此实回二理美点月明其种声全工己话儿者向情部正名定女问力机" +
    "给等几很业最间新什打便位因重被走电四第门相次东政海口使教西再平真听世气信北少关并内加化由却代军产" +
    "入先山五太水万市眼体别处总才场师书比住员九笑性通目华报立马命张活难神数件安表原车白应路期叫死常提" +
    "感金何更反合放做系计或司利受光王果亲界及今京务制解各任至清物台象记边共风战干接它许八特觉望直服毛" +
    "林题建南度统色字请交爱让认算论百吃义科怎元社术结六功指思非流每青管夫连远资队跟带花快条院变联言权" +
    "往展该领传近留红治决周保达办运武半候七必城父强步完革深区即求品士转量空甚众技轻程告江语英基派满式" +
    "李息写呢识极令黄德收脸钱党倒未持取设始版双历越史商千片容研像找友孩站广改议形委早房音火际则首单据" +
    "导影失拿网香似斯专石若兵弟谁校读志飞观争究包组造落视济喜离虽坐集编宝谈府拉黑且随格尽讲布杀微怕母" +
    "调局根曾准团段终乐切级克精哪官示冷域吗啊吧哦嗯呀哈晚饭睡谢朋妈爸哥姐妹"

/** Phrases as pinyin syllables joined by ' and the phrase, most common first. */
internal const val PHRASES = """
ni'hao 你好
wo'men 我们
ni'men 你们
ta'men 他们
shen'me 什么
mei'you 没有
ke'yi 可以
zhi'dao 知道
shi'hou 时候
xian'zai 现在
zi'ji 自己
xi'huan 喜欢
xie'xie 谢谢
zhong'guo 中国
peng'you 朋友
jin'tian 今天
ming'tian 明天
zuo'tian 昨天
gong'zuo 工作
xue'xi 学习
wen'ti 问题
dui'bu'qi 对不起
mei'guan'xi 没关系
zai'jian 再见
hai'shi 还是
yi'jing 已经
yin'wei 因为
suo'yi 所以
dan'shi 但是
ru'guo 如果
ke'neng 可能
yi'ding 一定
yi'qi 一起
yi'xia 一下
yi'dian 一点
zhe'ge 这个
na'ge 那个
zhe'li 这里
na'li 哪里
na'li 那里
zen'me 怎么
zen'me'yang 怎么样
wei'shen'me 为什么
sheng'huo 生活
shi'jie 世界
guo'jia 国家
ren'men 人们
hai'zi 孩子
ba'ba 爸爸
ma'ma 妈妈
lao'shi 老师
xue'sheng 学生
dian'hua 电话
shou'ji 手机
dian'nao 电脑
kai'xin 开心
gao'xing 高兴
xi'wang 希望
jue'de 觉得
ren'wei 认为
zhi'shi 只是
yi'yang 一样
fei'chang 非常
te'bie 特别
zhen'de 真的
dang'ran 当然
zhun'bei 准备
kai'shi 开始
jie'shu 结束
shi'qing 事情
di'fang 地方
shi'jian 时间
dong'xi 东西
yi'si 意思
guan'xi 关系
qing'kuang 情况
ai'qing 爱情
xing'fu 幸福
kuai'le 快乐
sheng'ri 生日
sheng'ri'kuai'le 生日快乐
xin'nian 新年
wan'shang 晚上
zao'shang 早上
zao'shang'hao 早上好
wan'an 晚安
xia'wu 下午
shang'wu 上午
zhong'wu 中午
chi'fan 吃饭
shui'jiao 睡觉
hui'jia 回家
shang'ban 上班
xia'ban 下班
bang'zhu 帮助
xu'yao 需要
ying'gai 应该
bi'xu 必须
fa'xian 发现
ming'bai 明白
qing'chu 清楚
zhu'yi 注意
ji'hua 计划
wan'quan 完全
yi'hou 以后
yi'qian 以前
zui'hou 最后
ran'hou 然后
qi'shi 其实
sui'ran 虽然
bu'guo 不过
ji'xu 继续
hao'de 好的
mei'shi 没事
mei'wen'ti 没问题
bu'yong 不用
bu'cuo 不错
fang'bian 方便
zhong'yao 重要
jian'dan 简单
rong'yi 容易
kun'nan 困难
jia'you 加油
bao'bei 宝贝
qin'ai'de 亲爱的
xiang'nian 想念
xiang'ni 想你
wo'ai'ni 我爱你
ai'ni 爱你
ni'hao'ma 你好吗
xi'an 西安
bei'jing 北京
shang'hai 上海
wei'xin 微信
jian'pan 键盘
shu'ru'fa 输入法
pin'yin 拼音
han'zi 汉字
zhong'wen 中文
ying'wen 英文
"""

/** English words for completions, most common first. */
internal const val ENGLISH_WORDS = """
the be to of and a in that have i it for not on with he as you do at this but his by from they
we say her she or an will my one all would there their what so up out if about who get which go
me when make can like time no just him know take people into year your good some could them see
other than then now look only come its over think also back after use two how our work first
well way even new want because any these give day most us hello help here home love thanks thank
please yes okay sorry morning night today tomorrow yesterday friend friends happy great nice world
where why keyboard message phone call meet later sure right left name life little long man woman
child school start stop tell very much many more must never always again before next last old big
small still something nothing everything same different talk ask answer need feel try leave put
mean keep let begin seem show hear play run move live believe bring happen write sit stand lose
pay continue set learn change understand watch follow create speak read spend grow open walk win
remember buy wait send expect build stay fall reach week month family house water room money
story book word job food music movie game car city weekend dinner lunch coffee party birthday
"""

/**
 * Stroke codes (1 横, 2 竖, 3 撇, 4 点, 5 折) of common hanzi, written in stroke order; the table
 * order is the candidate order.
 */
internal const val STROKES = """
的 32511354
一 1
是 251112134
不 1324
了 52
人 34
我 3121534
在 132121
有 132511
他 32525
这 4134454
中 2512
大 134
来 1431234
上 211
个 342
们 32425
子 521
你 3235234
生 31121
出 52252
年 311212
会 341154
可 12512
好 531521
她 531525
十 12
小 234
天 1134
心 4544
日 2511
又 54
手 3112
三 111
二 11
月 3511
女 531
力 53
儿 35
工 121
去 12154
回 252511
自 325111
己 515
也 525
门 425
马 551
飞 534
文 4134
方 4153
长 3154
分 3453
公 3454
今 3445
六 4134
四 25351
五 1251
七 15
八 34
九 35
入 34
几 35
丁 12
口 251
目 25111
田 25121
山 252
夫 1134
太 1344
木 1234
本 12341
土 121
王 1121
下 124
千 312
百 132511
白 32511
火 4334
水 2534
毛 3115
牛 3112
午 3112
少 2343
见 2535
车 1512
东 15234
西 125351
北 21135
南 122543112
爱 3443451354
"""
