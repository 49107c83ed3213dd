/*
 * Gives each banner type a fixed width and height, and INVALID has zero for both.
 */
package app.ad.common.s2s.views

/**
 * Sizes of the S2S banner types, in pixels
 */
enum class BannerSize(val width: Float, val height: Float) {
    TYPE_1(320f, 50f),
    TYPE_2(300f, 250f),
    TYPE_3(320f, 100f),
    TYPE_4(468f, 60f),
    TYPE_5(728f, 90f),
    INVALID(0f, 0f)
}
