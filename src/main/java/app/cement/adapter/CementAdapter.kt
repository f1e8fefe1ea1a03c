/*
 * Stores components in a list that registers each added component's view holder creator before
 * keeping it, so onCreateViewHolder can turn a view type back into a layout id and creator. A
 * created holder has its layout inflated, is built by the creator, and is then offered to every
 * added event hook whose holder class matches. Hooks must all be added before the first hook
 * attaches to a view, because addEventHook refuses hooks after that point.
 */
package app.cement.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cement.adapter.hook.EventHook
import app.cement.adapter.hook.HookRegistry

class CementAdapter : CementBaseAdapter() {

  val items: ItemList = ItemList()
  private val hookRegistry by lazy { HookRegistry(this) }

  fun addEventHook(eventHook: EventHook<*>) {
    hookRegistry.apply {
      // isBound only turns true inside onCreateViewHolder, so this check throws
      // IllegalStateException for any hook added after a matching holder has bound one.
      check(!isBound) { "can not add event hook after bind" }
      hooks.add(eventHook)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The lookup gives a layout id and creator pair; a view type whose component was never added
    // through items has no entry and ends in RuntimeException.
    val (layoutId, creator) = creatorRegistry.creators[viewType]
      ?: throw RuntimeException("cannot find viewHolderCreator for viewType=$viewType")

    val viewHolder: CementViewHolder = try {
      val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
      creator.create(view)
    } catch (e: Exception) {
      // Inflation and creator failures are rethrown with the layout's resource name and the
      // original exception kept as the cause.
      throw RuntimeException(
        """cannot inflate view=${parent.context.resources.getResourceName(layoutId)}
                reason:${e.message}""".trimIndent(),
        e
      )
    }

    hookRegistry.apply {
      for (eventHook in hooks) {
        // A hook runs only on holders of its declared class; null entries from findViews are
        // skipped.
        if (eventHook.viewHolderClass.isInstance(viewHolder)) {
          @Suppress("UNCHECKED_CAST")
          // todo how to make this recursively specific cast?
          val vh = eventHook.viewHolderClass.cast(viewHolder) as CementViewHolder
          eventHook.findViews(vh)?.let { views ->
            for (view in views) {
              if (view != null) {
                eventHook.onEvent(view, vh, payload)
                // Binding any view here locks addEventHook for the rest of the adapter's life.
                isBound = true
              }
            }
          }
        }
      }
    }

    return viewHolder
  }

  /**
   * Every add and addAll overload registers creators before inserting, so any view type reached
   * through these calls can be resolved later.
   */
  inner class ItemList : ArrayList<CementComponent<*>>() {
    override fun addAll(elements: Collection<CementComponent<*>>): Boolean {
      creatorRegistry.registerAll(elements)
      return super.addAll(elements)
    }

    override fun add(element: CementComponent<*>): Boolean {
      creatorRegistry.register(element)
      return super.add(element)
    }

    override fun addAll(
      index: Int,
      elements: Collection<CementComponent<*>>
    ): Boolean {
      creatorRegistry.registerAll(elements)
      return super.addAll(index, elements)
    }

    override fun add(index: Int, element: CementComponent<*>) {
      creatorRegistry.register(element)
      super.add(index, element)
    }
  }
}
