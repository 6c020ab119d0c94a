package com.sg.obnerio.api

/**
 * 人设设置类型
 */
object PersonaItemType {

    /**
     * 持有者类型
     */
    const val PERSONA_TYPE_HOLDER = -1

    /**
     * 性别类型
     */
    const val PERSONA_TYPE_SEX = 3

    /**
     * 生日
     */
    const val PERSONA_TYPE_BIRTHDAY = 4

    /**
     * 性格
     */
    const val PERSONA_TYPE_PERSONALITY = 5

    /**
     * 职业
     */
    const val PERSONA_TYPE_CAREER = 6

    /**
     * 爱好
     */
    const val PERSONA_TYPE_HOBBY = 7

}
