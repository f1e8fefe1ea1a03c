/*
 * Holds a filter chain: a source filter, an optional main target after it, and a list of
 * registered targets that are re-attached whenever the filter is created or swapped. Subclasses
 * supply the filter through initFilter. init then hands it to filterGroup and wires the targets,
 * setFilter replaces it and keeps the previous one in oldFilter, and draw calls filterGroup.d for
 * each frame. Targets hang on mainTarget when it exists and otherwise directly on the filter, so
 * addTarget, removeTarget, init and setFilter must all make that same choice. destroy releases the
 * surface texture, group, main and secondary targets, old filter, target list and queued tasks.
 */
package app.render;

import android.graphics.SurfaceTexture;

import f.d.a.params.Resolution;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 过滤器执行渲染
 *
 */
public abstract class BaseRenderer {

    /**
     * Set by the subclass in initFilter and replaced by setFilter; while it is null, init wires
     * nothing.
     */
    public q.a.a.i.a filter;
    public q.a.a.f.a filterGroup;
    public SurfaceTexture surfaceTexture;

    public q.a.a.i.a oldFilter; //被替换的过滤器
    public q.a.a.g.b_2 secondaryTarget;
    /**
     * Every registered target, kept without duplicates so each can be re-attached to a new filter
     * or main target.
     */
    public List<q.a.a.g.b_2> targets;
    /**
     * When non-null, this sits between filter and the registered targets, which are attached to it
     * instead of to the filter.
     */
    public q.a.a.g.b_2 mainTarget;

    /**
     * Task queues drained by runAll; destroy drops any task still waiting in them.
     */
    public final Queue<Runnable> runOnDraw = new LinkedList<>();
    public final Queue<Runnable> runOnDrawEnd = new LinkedList<>();

    public BaseRenderer() {
        this.filter = null;
        this.oldFilter = null;
        this.secondaryTarget = null;
        this.targets = new ArrayList<>();
    }

    /** 创建过滤器 */
    public abstract void initFilter();
    /** 屏幕的绘图大小变化时 */
    public abstract void onSizeChanged(Resolution size);
    /** 依次执行队列中的任务 */
    public void runAll(Queue<Runnable> queue) {
        // The queue's monitor is held for the whole drain, so a task that queues another task has
        // it run in this same call; a task that throws ends the drain and leaves the rest queued.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }
    /*** 创建过滤器视图渲染 */
    public void init() {
        this.filterGroup = new q.a.a.f.a();
        initFilter();
        // If initFilter leaves filter null, no targets are wired and nothing is passed to
        // filterGroup.
        if (this.filter != null) {
            if (this.mainTarget != null) {
                this.filter.addTarget(this.mainTarget);
                addTargetsTo(this.mainTarget);
            } else {
                addTargetsTo(this.filter);
            }
            this.filterGroup.b(this.filter);
            this.filterGroup.e();
        }
    }
    /*** 更新过滤器 */
    public void setFilter(q.a.a.i.a filter) {
        // The replaced filter is kept in oldFilter rather than destroyed, and destroy() frees it
        // later; a second replacement destroys the previous oldFilter before overwriting it.
        if (this.filter != null) {
            this.filter.clearTarget();
            synchronized (this.filterGroup) {
                this.filterGroup.b.remove(this.filter);
            }
            // The previous oldFilter is spared when it is the incoming or current filter, since
            // destroying it would break a filter still in use.
            if (this.oldFilter != null && this.oldFilter != filter && this.oldFilter != this.filter) {
                this.oldFilter.destroy();
            }
            this.oldFilter = this.filter;
        }
        this.filter = filter;
        // filterGroup is used here without a null check, so init must run before setFilter.
        this.filterGroup.b(filter);
        // Without a main target the registered targets hang directly off the new filter.
        if (this.mainTarget != null) {
            this.filter.addTarget(this.mainTarget);
            addTargetsTo(this.mainTarget);
        } else {
            addTargetsTo(this.filter);
        }
    }
    /** 帧画图 */
    public void draw() {
        q.a.a.f.a filter = this.filterGroup;
        if (filter != null) {
            filter.d();
        }
    }

    /**
     * 注册目标源
     * @param target
     */
    public void addTarget(q.a.a.g.b_2 target) {
        // Duplicates are ignored; with neither mainTarget nor filter set, the target is only
        // recorded and gets attached by the next init or setFilter.
        if (this.targets.contains(target)) {
            return;
        }
        this.targets.add(target);
        if (this.mainTarget != null) {
            this.mainTarget.addTarget(target);
        } else if (this.filter != null) {
            this.filter.addTarget(target);
        }
    }

    public final void addTargetsTo(q.a.a.i.a filter) {
        if (filter != null) {
            for (q.a.a.g.b_2 renderer : this.targets) {
                filter.addTarget(renderer);
            }
        }
    }

    public void removeTarget(q.a.a.g.b_2 target) {
        if (this.targets != null) {
            this.targets.remove(target);
        }
        // Detaches from the same node that addTarget would have used.
        if (this.mainTarget != null) {
            this.mainTarget.removeTarget(target);
        } else if(this.filter != null) {
            this.filter.removeTarget(target);
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        try {
            // Release failures are swallowed so the rest of the teardown still runs.
            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
            }
        } catch (Throwable ignored) {}
        this.surfaceTexture = null;
        if (this.filterGroup != null) {
            this.filterGroup.c();
            this.filterGroup = null;
        }
        if (this.mainTarget != null) {
            this.mainTarget.destroy();
            this.mainTarget = null;
        }
        if (this.secondaryTarget != null) {
            this.secondaryTarget.destroy();
            this.secondaryTarget = null;
        }
        if (this.oldFilter != null) {
            this.oldFilter.destroy();
            this.oldFilter = null;
        }
        this.targets.clear();
        // Clearing the queues drops tasks that were posted but have not yet run.
        if (this.runOnDraw != null) {
            this.runOnDraw.clear();
        }
        if (this.runOnDrawEnd != null) {
            this.runOnDrawEnd.clear();
        }
    }
}
