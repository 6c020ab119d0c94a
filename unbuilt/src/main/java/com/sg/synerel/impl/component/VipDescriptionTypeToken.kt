/*
 * Binds DescriptionBean as the type argument of c6.a_2 through an empty subclass.
 */
package com.sg.synerel.impl.component

import com.sg.synerel.api.bean.DescriptionBean

class VipDescriptionTypeToken : c6.a_2<DescriptionBean>()
