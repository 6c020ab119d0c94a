/*
 * Request payload for analysis: mutable content plus a category that defaults to "Coze".
 */
package com.sg.dalsalix.service

class ReplayRequestBody(var content: String) {
    var category: String = "Coze"
}
