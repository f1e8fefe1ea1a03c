/*
 * A horizontal carousel of camera effects: each item is one fifth of the screen wide, and the item
 * in adapter slot 2 sits at screen center. Scrolling rescales items by distance from center. When
 * scrolling goes idle, the list snaps to a whole item through a timed animation. When the
 * animation ends, updateSelection takes the centered item, starts its download if its folder is
 * missing, and reports it to selectListener. Effect lists and selection changes arrive from
 * EffectViewModel LiveData observed on the host activity.
 */
package com.lanredor.kaka.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f.b.a.camera.CameraHost
import app.camera.ui.CameraPage
import f.m.a.a.a.e_2
import f.m.a.a.a.g_2
import f.m.a.a.a.i_2
import f.m.a.a.a.k.c_2
import app.remote.AppConfigRepository
import f.b.a.camera.CameraControlListener
import app.effect.list.EffectDownloadCallback
import app.effect.list.EffectItem2
import app.effect.list.EffectModel
import app.effect.list.EffectRegistry
import app.effect.list.EffectType
import app.effect.list.EffectViewModel
import app.util.KakaUtils
import app.util.process.AppProcessUtils
import app.util3.ActivityUtils
import app.util3.FileDownloader
import com.lanredor.kaka.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

class PropRecyclerView : RecyclerView {
    /**
     * Adapter index of the item last settled at center. Starts at 0. updateSelection uses it to
     * skip repeat selections, and onEffectChanged uses it to ignore downloads for items no longer
     * centered.
     */
    var selectedEffectPos: Int = 0
    /**
     * Screen width divided by 5, set in a posted runnable, so it stays 0 until the first post
     * runs. On a 1080 px screen it is 216.
     */
    private var itemWidth = 0
    private var scrollAnimator: ValueAnimator? = null
    private val effectRepository: EffectViewModel = EffectViewModel()
    var selectListener: CameraHost? = null
    private val effects: MutableList<EffectModel> = ArrayList<EffectModel>()
    /**
     * Largest extra scale. The centered item is drawn at 1 + 0.4 = 1.4 times its size.
     */
    private val scaleFactor: Float = 0.4f // 缩放因子,值越大放大倍数越高
    private val propAdapter: i_2 by lazy { i_2() }
    private var touchEndCallback: (() -> Unit)? = null
    private var update: Boolean = false
    /**
     * The layout manager reads this flag for horizontal scrolling. touchEndCallback sets it back
     * to true when `update` is set.
     */
    private var isScrollEnable: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Setup order: the scroll listener, then a deferred width setup, then the layout manager and
     * adapter, then callbacks and LiveData observers. observeEffects needs the view's context to
     * resolve to a FragmentActivity.
     */
    init {
        // 添加滚动监听器
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当停止滚动时，调整到最近的Item
                if (newState == SCROLL_STATE_IDLE) {
                    // Idle means a fling or drag has finished, so the list is snapped to an item
                    // boundary. That snap then settles the selection.
                    snapToNearestItem(this@PropRecyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshItemScales(this@PropRecyclerView)

                // Slot 2 is the centered position when the scroll offset is 0. Its root is forced
                // opaque after every scroll step.
                val hold = getHolderAt(this@PropRecyclerView, 2)
                hold?.binding?.root?.alpha = 1f
            }

        })
        // 布局完成后初始化Item宽度
        post {
            // Deferred to the message queue so the width is set after construction. Until then,
            // snapToNearestItem's modulo divides by zero.
            initItemWidth(this@PropRecyclerView)
        }

        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(getContext()) {
            override fun canScrollHorizontally(): Boolean {
                return isScrollEnable // 返回false以禁止水平滚动
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        this.layoutManager = linearLayoutManager
        this.adapter = propAdapter

        initAdapterCallbacks()
        observeEffects()
    }

    private fun initItemWidth(recyclerView: PropRecyclerView) {
        val windowWidth: Int = KakaUtils.getScreenWidth()
        recyclerView.itemWidth = windowWidth / 5
    }


    /**
     * Rounds the offset to the nearest multiple of itemWidth. With width 216 and offset 300, the
     * remainder 84 is at most 108, so it scrolls -84 to 216. With offset 350, the remainder 134 is
     * more than 108, so it scrolls +82 to 432. A zero width throws ArithmeticException, which the
     * catch swallows.
     */
    protected fun snapToNearestItem(recyclerView: PropRecyclerView) {
        try {
            val scrollX = recyclerView.computeHorizontalScrollOffset()
            val itemWidth = recyclerView.itemWidth
            // 计算滚动距离与Item宽度的余数
            val remainder = scrollX % itemWidth

            // 计算滚动到的最近Item的位置
            val nearestItemPosition = if (remainder > itemWidth / 2) {
                scrollX / itemWidth * itemWidth + itemWidth // 滚动到下一个Item
            } else {
                scrollX / itemWidth * itemWidth // 滚动到当前Item
            }
            val ms = 120.toLong()
            // 计算滚动偏移量
            val scrollDelta = nearestItemPosition - scrollX

            // 滚动RecyclerView
            recyclerView.animateScrollBy(scrollDelta, ms, true)

        } catch (_: Throwable) {
        }

    }

    /*获取指定位置的viewHolde*/

    private fun getHolderAt(recyclerView: PropRecyclerView, pos: Int): EffectItem2.EffectItemViewHolder? {
        // The upper bound accepts models.size. findViewHolderForAdapterPosition yields no holder
        // there, so the result is null.
        if (pos >= 0 && pos <= recyclerView.propAdapter.models.size) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
            if (viewHolder is EffectItem2.EffectItemViewHolder) {
                return viewHolder
            }
        }
        return null
    }

    private fun refreshItemScales(recyclerView: PropRecyclerView) {
        recyclerView.refreshItemScales()
    }

    private fun updateSelectionAfterAnim(recyclerView: PropRecyclerView, updateAfter: Boolean) {
        recyclerView.updateSelection(updateAfter)
    }

    private fun applySelectedBgFlag(recyclerView: PropRecyclerView, selected: Boolean) {
        recyclerView.setSelectedViewBg(selected)
    }

    /**
     * Measures each visible holder's on-screen center against the screen center and returns the
     * closest adapter index. It returns 0 when no EffectItemViewHolder is visible.
     */
    private fun getCurPosition(): Int {
        // 查找离屏幕中心最近的Item
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        var minDistance = Int.MAX_VALUE.toFloat()
        var mainIndex = 0

        // 遍历所有可见的Item
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = findViewHolderForAdapterPosition(i) as? EffectItem2.EffectItemViewHolder ?: continue
            val view: View = holder.itemView
            val cordinateOnScreen = IntArray(2)
            view.getLocationOnScreen(cordinateOnScreen)
            // The on-screen left plus half the scaled width gives the item's center. The absolute
            // gap to half the screen width is its distance from center.
            val length = ((cordinateOnScreen[0] + view.scaleX * this.itemWidth / 2) - KakaUtils.getScreenWidth() / 2).absoluteValue
            if (length < minDistance) {
                minDistance = length
                mainIndex = i
            }
        }
        return mainIndex
    }

    fun observeEffects() {
        // Throws ClassCastException if the host is not a FragmentActivity. The observers follow
        // that activity's lifecycle.
        val activity = ActivityUtils.findActivity(this) as FragmentActivity

        // Map.getValue throws if no LiveData is registered for ALL.
        effectRepository.effectsByType.getValue(EffectType.ALL).observe(activity) { list ->
            onPropEffectsLoaded(this@PropRecyclerView, list)
        }
        effectRepository.selectedEffects.observe(activity) { effect ->
            onEffectChanged(this@PropRecyclerView, effect)
        }
        // The effect load starts only after the need-login config arrives, and the config data is
        // passed to loadEffects.
        AppConfigRepository.INSTANCE.fetchNeedLoginConfig { data -> EffectViewModel.loadEffects(this.effectRepository, EffectType.ALL, data) }
    }


    fun initAdapterCallbacks() {
        propAdapter.l(object : c_2<EffectItem2.EffectItemViewHolder>(EffectItem2.EffectItemViewHolder::class.java) {
            override fun b(view: View, viewHolder: EffectItem2.EffectItemViewHolder, position: Int, rawModel: e_2<*>) {
                // Centers the tapped position and reports the level once the animation finishes.
                scrollToEffect(this@PropRecyclerView, position)
            }


            override fun a(viewHolder: EffectItem2.EffectItemViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        // 手指抬起或取消时执行的回调
        touchEndCallback = {
            if (update) {
                // Clears the flag so the reset runs once per gesture, re-enables scrolling, and
                // restores the unselected background.
                update = false
                isScrollEnable = true
                applySelectedBgFlag(this@PropRecyclerView, false)
            }
        }
    }

    // region Scale the item of the RecyclerView
    fun refreshItemScales() {
        // Scale depends on an item's left edge. It grows from 1.0 at left = w to 1.4 at left = 2w,
        // then shrinks back to 1.0 at left = 3w. Everything else stays at 1.0.
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = findViewHolderForAdapterPosition(i) as? EffectItem2.EffectItemViewHolder ?: continue
            val view: View = holder.itemView
            val itemLeft = view.left

            val scaling: Float
            // Example with w = 216: a left edge of 324 gives (108/216) × 0.4 = 0.2, so the scale
            // is 1.2. A left edge of 540 gives 0.4 − 0.2 = 0.2, also 1.2.
            scaling = if (itemLeft in this.itemWidth..this.itemWidth * 2) {
                ((itemLeft - this.itemWidth).toFloat() / this.itemWidth) * this.scaleFactor // 越靠近中心点，放大倍数越大
            } else if (itemLeft > (this.itemWidth * 2) && itemLeft <= (this.itemWidth * 3)) {
                this.scaleFactor - ((itemLeft.toFloat() - (this.itemWidth * 2)) / this.itemWidth * this.scaleFactor) // 越远离中心点，缩小倍数越大
            } else {
                0f
            }
            val scaleFactor = 1 + scaling
            // Any exception from setting the scale is discarded, so one bad view does not stop the
            // loop.
            runCatching {
                view.scaleX = scaleFactor // 设置视图的缩放
                view.scaleY = scaleFactor // 设置视图的缩放
            }

            if (i == 2) {
                // The overlay at adapter slot 2 goes from alpha 0.2 when unscaled to 1.0 at full
                // scale.
                holder.binding.overlayView.alpha = 1f - this.scaleFactor * 2 + (scaling * 2)
            }
        }
    }
    // endregion Scale the item of the Recyclerview

    /**
     * @param pos 居中显示第几个
     *
     */
    fun smoothScrollToIndex(pos: Int, ms: Long, updateAfter: Boolean) {
        // Target offset is itemWidth × (pos − 2), which puts item pos in the center slot. With
        // width 216, pos 5 and offset 0, it scrolls 648.
        val scrollX = computeHorizontalScrollOffset()
        val num = pos - 2
        val scrollDelta = itemWidth * num - scrollX
        this.animateScrollBy(scrollDelta, ms, updateAfter)
    }


    fun scrollToCenter() {
        // Offset 0, with no level report after the scroll.
        smoothScrollToIndex(2, 120.toLong(), false)
    }

    fun scrollToItemThree() {
        // Centers item 3 and reports the level change when the scroll settles.
        smoothScrollToIndex(3, 120, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // On Android, cancel also fires onAnimationEnd, so updateSelection can still run during
        // detach.
        scrollAnimator?.cancel() // 清理动画资源
    }

    private fun onEffectsLoaded(recyclerView: PropRecyclerView, updateEffects: List<EffectModel>) {
        // Keeps a copy of the models in the same order as the adapter list.
        recyclerView.effects.clear()
        recyclerView.effects.addAll(updateEffects)

        // Each model becomes an item built with the screen width, in the same order as the models.
        val list = updateEffects.map { model -> EffectItem2(model, KakaUtils.getScreenWidth()) }

        g_2.m(recyclerView.propAdapter, list, true, 0, null)

        // Scales are applied after the new items are laid out. Without this, views keep scale 1
        // until the first scroll.
        recyclerView.post {
            recyclerView.refreshItemScales()
        }
    }

    protected fun onPropEffectsLoaded(recyclerView: PropRecyclerView, effects: List<EffectModel>) {
        recyclerView.onEffectsLoaded(recyclerView, effects)
    }

    /*当效果文件下载完成后,选中的效果发生改变,更新当前选中的效果*/
    protected fun onEffectChanged(recyclerView: PropRecyclerView, effect: EffectModel) {
        val downloadState: Int = effect.downloadStatus
        // Only status 1 is handled. Any other state change is ignored.
        if (downloadState == 1) {
            val curSelectId = effect.id
            val pos = EffectRegistry.filterByType(EffectType.ALL).indexOfFirst {
                it.id == curSelectId
            }
            // Reports only if the item is still centered. An id not found gives -1, which does not
            // match a valid selected position.
            if (pos == recyclerView.selectedEffectPos) {
                val curSelectedEffect = EffectRegistry.filterByType(EffectType.ALL)[pos]
                (recyclerView.selectListener as CameraControlListener?)?.onLevelChanged(pos, curSelectedEffect)
                ((recyclerView.selectListener as CameraControlListener?)?.controlView?.callback as CameraPage?)?.onEffectSelected(curSelectedEffect)
            }
        }
    }

    protected fun scrollToEffect(recyclerView: PropRecyclerView, position: Int, ms: Long = 120, updateAfter: Boolean = true) {
        recyclerView.smoothScrollToIndex(position, ms, updateAfter)
    }

    private fun setSelectedViewBg(isSelected: Boolean) {
        // Out-of-range positions, such as an empty list, leave backgrounds unchanged.
        if (selectedEffectPos < 0 || selectedEffectPos >= propAdapter.models.size) return
        val selectedItem: EffectItem2.EffectItemViewHolder? = this.findViewHolderForAdapterPosition(selectedEffectPos)
                as? EffectItem2.EffectItemViewHolder
        // No holder exists for an off-screen position, so nothing changes.
        selectedItem?.binding?.let {
            if (isSelected) it.frameContainer.setBackgroundColor(AppProcessUtils.appContext.resources.getColor(R.color.bg_93D4FF))
            else it.frameContainer.setBackgroundResource(R.mipmap.add_effect_selected)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //手指抬起或取消
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            // The reset runs before the parent decides on interception, for both lift and cancel.
            touchEndCallback?.invoke()
        }

        return super.onInterceptTouchEvent(ev)
    }


    fun updateSelection(updateAfter: Boolean) {
        // Resolved from actual view positions, not from the scroll target, so a snap that lands
        // short still selects what is visible.
        val newSelectedPos = getCurPosition()
        val sameEffect = selectedEffectPos == newSelectedPos
        // Settling on the same item again neither re-notifies nor re-downloads.
        if (sameEffect) return
        selectedEffectPos = newSelectedPos
        // The effect, the directory check and the download all use the ALL list shown by the
        // adapter, at the same index.
        val selectedEffect = EffectRegistry.filterByType(EffectType.ALL).getOrNull(newSelectedPos)
        /* 逻辑: 当前定位的Item效果文件不存在时执行下载流程*/
        if (selectedEffect != null && !selectedEffect.noEffect) {
            // A missing directory, or a file where the directory should be, triggers a download
            // into cacheDir/<id>.
            val selectedEffectDir = KakaUtils.getEffectFile(EffectRegistry.filterByType(EffectType.ALL)[selectedEffectPos].id)
            if (!(selectedEffectDir.exists() && selectedEffectDir.isDirectory)) {
                val curEffect = EffectRegistry.filterByType(EffectType.ALL)[selectedEffectPos]
                // The status is set to 2 before publishing, so observers see the item as in
                // progress.
                curEffect.downloadStatus = 2
                val cache: File = File(AppProcessUtils.appContext.cacheDir, curEffect.id)
                effectRepository.selectedEffect.value = curEffect
                // EffectDownloadCallback receives the effect, cache file and view model, and
                // reports the result there. onEffectChanged then reacts to status 1.
                FileDownloader.getInstance().download(curEffect.url, cache.absolutePath, EffectDownloadCallback(curEffect, cache, effectRepository))
            }
        }
        if (updateAfter) {
            // 显示第几个特效分类
            (selectListener as CameraControlListener?)?.onLevelChanged(selectedEffectPos, selectedEffect)
        }
        // 特效切换
        ((selectListener as CameraControlListener?)?.controlView?.callback as CameraPage?)?.onEffectSelected(selectedEffect)
    }

    /**
     * Scrolls the RecyclerView horizontally by the specified amount over the given duration.
     *
     * @param dx          The amount to scroll by along the x-axis
     * @param duration    The duration of the animation in milliseconds
     * @param updateAfter Whether the level change is reported when the selection changes after the animation
     */
    fun animateScrollBy(dx: Int, duration: Long, updateAfter: Boolean) {
        // 如果滚动距离小于5，则直接更新选中项并返回
        if (dx.absoluteValue < 5) {
            // Near-zero moves skip animating and select at once. This call always passes true,
            // whatever updateAfter says.
            updateSelection(true)
            return
        }

        // Keeps the previous animated value, so each frame scrolls only by the increment. The
        // increments add up to exactly dx.
        val lastVal = Ref.IntRef()

        // 创建一个属性动画，用于更新RecyclerView的滚动位置
        scrollAnimator = ValueAnimator.ofInt(0, dx)
        scrollAnimator?.duration = duration
        scrollAnimator?.interpolator = LinearInterpolator()
        scrollAnimator?.addUpdateListener { animation ->
            val curVal = animation.animatedValue as Int
            // scrollBy fires onScrolled, which rescales items on every frame.
            scrollBy(curVal - lastVal.element, 0)
            lastVal.element = curVal
        }

        // 添加动画监听器，在动画完成时调用updateSelectionAfterAnim
        scrollAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Selection is read after the final frame. With updateAfter false, the level
                // callback is skipped, but the effect is still applied.
                updateSelectionAfterAnim(this@PropRecyclerView, updateAfter)
            }
        })

        // 开始动画
        scrollAnimator?.start()
    }
}
