/*
 * Callback that receives the text entered in a comment edit popup.
 */
package com.galterio.zhinews.module.popup.interfaces

interface PopupListener {
    fun edit(content: String)
}
