/*
 * Parcelable persona list item; its image path, name and description are all nullable.
 */
package com.sg.obnerio.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonaBean(
  var drawablePath: String? = null,
  var name: String? = null,
  var desc: String? = null,
) : Parcelable
