/*
 * IntDef that limits an Int to the listed loading actions: show or dismiss a loading dialog, show
 * or hide a Lottie page animation, or show an empty page. The values are not consecutive (-1, 1,
 * 2, 3, 5), so no range check covers them.
 */
package lib.base.note

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    LoadingTypeNote.show_default_loading_dialog,
    LoadingTypeNote.dismiss_loading_dialog,
    LoadingTypeNote.show_lottie_page_loading,
    LoadingTypeNote.show_page_empty,
    LoadingTypeNote.hide_lottie_page_anim
)
/**
 * Source retention means lint checks call sites, but the annotation is not kept at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LoadingTypeNote {
    companion object {
        /**
         * 显示普通的loading Dialog
         */
        const val show_default_loading_dialog = -1

        /**
         * 隐藏 Loading Dialog
         */
        const val dismiss_loading_dialog = 1

        /**
         * 展示 Lottie 页面
         */
        const val show_lottie_page_loading = 2

        /**
         * 显示暂无数据空页面
         */
        const val show_page_empty = 3


        /**
         * 隐藏 Lottie 页面
         */
        const val hide_lottie_page_anim = 5
    }
}
