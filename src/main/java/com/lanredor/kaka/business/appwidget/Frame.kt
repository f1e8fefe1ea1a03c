/*
 * Pairs a frame bitmap with its position index.
 */
package com.lanredor.kaka.business.appwidget

import android.graphics.Bitmap

data class Frame(val bitmap: Bitmap, val index: Int)
