/*
 * Groups the weather module's constants. UiStyle holds three integer style ids and the WeatherUI
 * annotation. Strings holds four keys that are decoded at runtime when their companion is
 * initialized.
 */
package com.syvetor.weather.consts

import com.syvetor.vipgift.StringDecoder
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class WeatherConst {


    class UiStyle {
        companion object {

            /**
             * BINARY retention keeps the annotation in class files but not visible to reflection.
             */
            @Retention(AnnotationRetention.BINARY)
            annotation class WeatherUI

            /**
             * Ids start at 1, so 0 is not one of the styles.
             */
            const val STYLE_1 = 1
            const val STYLE_2 = 2
            const val STYLE_3 = 3
        }
    }
    class Strings {
        companion object {
            @JvmField
            val FIRST_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val SECOND_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val THIRD_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val FOURTH_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
