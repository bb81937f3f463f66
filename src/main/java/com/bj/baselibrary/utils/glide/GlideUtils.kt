package com.bj.baselibrary.utils.glide

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Stateless helpers. Each call builds fresh RequestOptions, and Glide.with(context) ties the load
 * to that Context's lifecycle.
 */
object GlideUtils {

    //加载drawable 图片
    fun showImageView(context: Context, mImageView: ImageView, @DrawableRes drawableId: Int) {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(context).load(drawableId).apply(options).into(mImageView)
    }

    /**
     * 加载网络进来的图片
     *
     * @param context
     * @param url
     * @param mImageView
     */
    fun showImageView(context: Context, mImageView: ImageView, url: String) {
        // AUTOMATIC caches the original data for remote sources and the transformed result for
        // local ones.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 加载网络图片，带加载时显示的图片
     *
     * @param context
     * @param url
     * @param mImageView
     * @param placeholder
     */
    fun showImageView(context: Context, mImageView: ImageView, url: String, placeholder: Int) {
        // The placeholder shows while the request runs. With no error drawable set, Glide shows
        // the placeholder again on failure.
        val options = RequestOptions().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 加载网络图片，带加载时和加载出错时显示的图片
     *
     * @param context
     * @param url
     * @param mImageView
     * @param placeholder
     * @param error
     */
    fun showImageView(context: Context, mImageView: ImageView, url: String, placeholder: Int, error: Int) {
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 加载网络图片，显示圆形
     *
     * @param context
     * @param url
     * @param mImageView
     */
    fun showCircleImage(context: Context, mImageView: ImageView, url: String) {
        // circleCrop center-crops to a square of the shorter side and then masks it to a circle,
        // so a non-square image loses its long edges.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop()
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 加载网络图片，显示圆形，带加载时显示的图片
     *
     * @param context
     * @param url
     * @param mImageView
     * @param placeholder
     */
    fun showCircleImage(context: Context, mImageView: ImageView, url: String, placeholder: Int) {
        val options = RequestOptions().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop()
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 加载网络图片，显示圆形，带加载时和加载出错时显示的图片
     *
     * @param context
     * @param url
     * @param mImageView
     * @param placeholder
     * @param error
     */
    fun showCircleImage(context: Context, mImageView: ImageView, url: String, placeholder: Int, error: Int) {
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop()
        Glide.with(context).load(url).apply(options).into(mImageView)
    }

    /**
     * 圆角显示
     *
     * @param context
     * @param path
     * @param view
     * @param round
     */
    fun showRoundImage(context: Context, path: String, view: ImageView, round: Int) {
        // override(300, 300) decodes at 300x300 whatever the view size, so round is measured in
        // that bitmap's pixels. For example, round 30 shown in a 150 px view looks like a 15 px
        // radius.
        val options = RequestOptions.bitmapTransform(RoundedCorners(round)).override(300, 300)
        Glide.with(context).load(path).apply(options).into(view)
    }

    /**
     * 圆角显示
     *
     * @param context
     * @param path
     * @param view
     * @param round
     */
    fun showRoundImage(context: Context, path: String, view: ImageView, round: Int, size: Int) {
        // With no override the bitmap is sized to the view, so round maps directly to view pixels.
        val options = RequestOptions.bitmapTransform(RoundedCorners(round))
        Glide.with(context).load(path).apply(options).into(view)
    }


}
