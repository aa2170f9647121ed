/*
 * Keeps an ordered list of Spray items for a RecyclerView, picks a view holder from each item's
 * resource type, and applies social updates and commands that arrive on an event bus. Two
 * subscriptions are created with the adapter. Each one queues a copy of every incoming SocialEvent
 * (on the FEED screen only) or SprayCommand, and drains its queue only while the list has items.
 * appendSprays drains both queues after a page loads, so anything that arrives before the first
 * page waits until then. Handlers rebind changed rows with the Spray as a payload, and
 * releaseSubscriptions ends both subscriptions.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.spray.binding.FeedScreen
import com.bumptech.glide.Glide
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.feed.widget.PostDetails
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import app.context.AppContext
import io.reactivex.disposables.Disposable
import event.EventBus
import event.SocialEvent as FeedUiState
import event.SprayCommand
import java.util.LinkedList
import java.util.Queue
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import app.spray.model.InteractProgress
import spray.BaseSprayViewHolder
import spray.BookingCodeSprayViewHolder
import spray.MultipleMediaSprayViewHolder
import spray.NewsViewHolder
import spray.ResprayViewHolder
import spray.SprayImageItemViewHolder
import spray.TextViewHolder
import spray.UnavailableViewHolder
import spray.UnsupportedViewHolder
import spray.UrlViewHolder
import spray.VideoViewHolder
import app.spray2.SprayType
import app.ui.ext.visible

/**
 *
 * This adapter class is responsible for managing the display of sprays in the social feed
 * and applying updates such as like, share, comment, edit, delete and upload progress
 *
 */

class SprayAdapter(private var adapterType: FeedScreen) : RecyclerView.Adapter<BaseSprayViewHolder>() {

    /**
     * Copied onto each holder as clickListener during a full bind.
     */
    private var adapterListener: SprayLongClickListener? = null

    // listeners for each viewholder
    private var socialListener: PostSocialPanel.SocialListener? = null
    /**
     * These are set through the setters at the end of the class and copied onto holders only at
     * full bind time. A changed listener reaches only rows that are bound after the change.
     */
    private var shareListener: SprayClickListener? = null
    private var detailsListener: PostDetails.MoreListener? = null
    private var detailsCallback: PostDetails.BackListener? = null
    private var detailsHolder: PostDetails.ProfileListener? = null
    private var presenterP: SprayActionListener? = null

    /**
     * The list order is the adapter order, and every position carried by an event or command
     * indexes into this list.
     */
    private val sprays: ArrayList<Spray> = ArrayList()

    /**
     * Created from the application context on the first full bind, then shared as requestManager
     * by every holder.
     */
    private val glideManager by lazy {
        Glide.with(AppContext.instance.context)
    }
    /**
     * Starts with no value. removeSpray sets it to true when the list empties, and appendSprays
     * sets it back to false only when it was true.
     */
    private val emptyMutable = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyMutable

    /**
     * Posted by applyVisibilityChange(true) when at least one item is uploading.
     */
    private val updatesMutable = MutableLiveData<Unit>()
    val updates: LiveData<Unit> = updatesMutable

    /**
     * Both queues hold entries that can't be applied yet because the list is empty. They are
     * drained in arrival order.
     */
    private val pendingEvents: Queue<FeedUiState> = LinkedList()
    private val pendingCommands: Queue<SprayCommand> = LinkedList()

    // manage events subscription for each feed instance
    private val eventSubscription: Disposable = EventBus.listen(FeedUiState::class.java)
        .subscribe { update ->
            if (adapterType == FeedScreen.FEED) {
                // Screens other than FEED drop social events entirely, but commands are queued on
                // every screen.
                pendingEvents.add(update.copy())
                // With an empty list the event stays queued until appendSprays drains it.
                if (sprays.isNotEmpty()) {
                    processPendingEvents()
                }
            }
        }

    /**
     * An event whose position is -1 is applied to every index holding the target id. Any other
     * event goes straight to its handler at the given position.
     */
    private fun processPendingEvents() {
        while (pendingEvents.iterator().hasNext()) {
            val update = pendingEvents.poll() ?: continue
            if (update.position == -1) {
                applyUpdateToMatching(update)
            } else {
                dispatchUpdate(update)
            }
        }
    }

    /**
     * Same queue-then-drain pattern as the event subscription, with no check on the screen type.
     */
    private val commandSubscription: Disposable = EventBus.listen(SprayCommand::class.java)
        .subscribe { command ->
            pendingCommands.add(command.copy())
            if (sprays.isNotEmpty()) {
                processPendingCommands()
            }
        }

    /**
     * A command whose position is -1 is expanded by applyCommandToMatching, which also matches
     * items by parent id.
     */
    private fun processPendingCommands() {
        while (pendingCommands.iterator().hasNext()) {
            val command = pendingCommands.poll() ?: continue
            if (command.position == -1) {
                applyCommandToMatching(command)
            } else {
                applyCommand(command)
            }
        }
    }


    override fun getItemCount(): Int {
        return sprays.size
    }

    /**
     * Returns the resource type as the view type, or -1 when the position or the resource is
     * missing; onCreateViewHolder maps -1 to UnsupportedViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val spray = getSprayAt(position)
        val isRespray = spray?.resource?.type == SprayType.RESPRAY.sprayType
        // a respray whose original post is gone is shown as unavailable
        if (isRespray && spray?.parent?.isNotAvailable == true) {
            // This changes the stored item itself, so the item keeps the UNAVAILABLE type on later
            // binds and onCreateViewHolder builds an UnavailableViewHolder for it.
            spray.resource?.type = SprayType.UNAVAILABLE.sprayType
        }
        return spray?.resource?.type ?: -1
    }

    /**
     * Left empty because binding is done by the payload overload below.
     */
    override fun onBindViewHolder(holder: BaseSprayViewHolder, position: Int) {}

    override fun onBindViewHolder(
        holder: BaseSprayViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        // The handlers pass the changed Spray as the payload of notifyItemChanged. In that case
        // only the social panel is rebound, and only the first payload is checked.
        if (payloads.firstOrNull() is Spray){
            holder.bindSocialPanel(payloads.first() as Spray)
        }else{
            // On a full bind, the request manager and all listeners are set again because
            // onViewRecycled clears most of them.
            val spray = getSprayAt(position) ?: return
            holder.requestManager = glideManager
            holder.socialListener = socialListener
            holder.moreListener = detailsListener
            holder.backListener = detailsCallback
            holder.profileListener = detailsHolder
            holder.actionListener = presenterP
            holder.clickListener = adapterListener
            holder.mediaClickListener = shareListener
            holder.bind(spray , adapterType)

        }
    }


    /**
     * Refreshes the whole list, then drains queued events before queued commands, since both need
     * items to match against.
     */
    fun appendSprays(pagedList: List<Spray>) {
        sprays.addAll(pagedList)
        notifyDataSetChanged()
        if (sprays.isNotEmpty() && emptyMutable.value == true) {
            emptyMutable.setValue(false)
        }
        processPendingEvents()
        processPendingCommands()
    }

    /**
     * Inserts a copy made by Spray(spray) at the top. It skips edits, and it skips any item while
     * the current first item is uploading. For example, with list [A uploading], a new B is not
     * inserted.
     */
    fun prependSpray(spray: Spray) {

        val first = if (sprays.isNotEmpty()) {
            sprays.firstOrNull()?.isUploading == false
        } else {
            true
        }

        if (first && !spray.isEdit) {
            sprays.add(0, Spray(spray))
            notifyItemInserted(0)
            // Every row is rebound because all existing positions moved down by one.
            notifyItemRangeChanged(0, sprays.size)
        }
    }

    fun clearSprays() {
        sprays.clear()
        notifyDataSetChanged()
    }

    /**
     * The item is found with indexOf, so matching uses equals. The item is marked unavailable in
     * place, its parent is flagged, and it keeps its index.
     */
    fun replaceSpray(unsavedSpray: Spray) {
        val index = sprays.indexOf(unsavedSpray)
        unsavedSpray.makeUnavailable()
        unsavedSpray.parent?.isNotAvailable = true
        sprays[index] = unsavedSpray
        notifyItemChanged(index)
    }

    /**
     * After removal, rows from the removed index onward are rebound because their positions
     * shifted up.
     */
    fun removeSpray(unsavedSpray: Spray) {
        val index = sprays.indexOf(unsavedSpray)
        sprays.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, sprays.size)
        // emptyState is set to true here; appendSprays resets it when sprays come back.
        if (sprays.size == 0) {
            emptyMutable.setValue(true)
        }
    }


    /**
     * SPORTY_ARTICLE and SPORTY_VIDEO share NewsViewHolder. RESPRAY also receives the screen type.
     * Any unlisted type, including -1, gets UnsupportedViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSprayViewHolder {
        return when (viewType) {
            SprayType.TEXT.sprayType -> {
                TextViewHolder(parent)
            }


            SprayType.SPORTY_ARTICLE.sprayType -> {
                NewsViewHolder(parent)
            }

            SprayType.SPORTY_VIDEO.sprayType -> {
                NewsViewHolder(parent)
            }

            SprayType.EXTERNAL_LINK.sprayType -> {
                UrlViewHolder(parent)
            }

            SprayType.IMAGE.sprayType -> {
                SprayImageItemViewHolder(parent)
            }

            SprayType.BET_CONVERTER.sprayType -> {
                BookingCodeSprayViewHolder(parent)
            }

            SprayType.VIDEO.sprayType -> {
                VideoViewHolder(parent)
            }
            SprayType.RESPRAY.sprayType -> {
                ResprayViewHolder(parent, adapterType)
            }
            SprayType.UNAVAILABLE.sprayType -> {
                UnavailableViewHolder(parent)
            }

            SprayType.MULTIPLE.sprayType -> {
                MultipleMediaSprayViewHolder(parent)
            }

            else -> {
                UnsupportedViewHolder(parent)
            }
        }
    }

    /**
     * Drops most listener references held by a recycled holder; the next full bind sets them
     * again.
     */
    override fun onViewRecycled(holder: BaseSprayViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
        holder.socialListener = null
        holder.moreListener = null
        holder.mediaClickListener = null
        holder.clickListener = null
        holder.actionListener = null
        holder.backListener = null
    }

    /**
     * Handles code 800 at the command's position. If the item there is the target and the screen
     * isn't RESPRAY, it is removed. If the item's parent is the target, it is marked unavailable
     * instead. Any exception is caught and dropped.
     */
    private fun handleSprayUpdate(uiCommand: SprayCommand) {
        if (uiCommand.code == 800 && uiCommand.position < itemCount) {
            try {
                getSprayAt(uiCommand.position)?.let {
                    if (it.id == uiCommand.spray?.id && adapterType != FeedScreen.RESPRAY) {
                        removeSpray(it)
                    } else if (it.parent?.id == uiCommand.spray?.id) {
                        replaceSpray(it)
                    }
                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Handles code 802 by removing the item only on a direct id match. Items whose parent is the
     * target are left alone.
     */
    private fun handleSprayRemoval(uiCommand: SprayCommand) {
        if (uiCommand.code == 802 && uiCommand.position < itemCount) {
            try {
                getSprayAt(uiCommand.position)?.let {
                    if (it.id == uiCommand.spray?.id && adapterType != FeedScreen.RESPRAY) {
                        removeSpray(it)
                    }
                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Handles code 803. A direct id match, or an item unrelated to the target, is swapped for the
     * command's spray. An item whose parent is the target only gets its parent and upload progress
     * updated. On the RESPRAY screen, a direct match falls through to the parent check.
     */
    private fun handleSprayReplace(uiCommand: SprayCommand) {
        if (uiCommand.code == 803 && uiCommand.position < itemCount) {
            try {
                getSprayAt(uiCommand.position)?.let {
                    if (it.id == uiCommand.spray?.id && adapterType != FeedScreen.RESPRAY) {
                        replaceSprayAt(uiCommand.spray, uiCommand.position)
                    } else if (it.parent?.id == uiCommand.spray?.id) {
                        updateSprayState(uiCommand.spray, uiCommand.position)
                    } else {
                        replaceSprayAt(uiCommand.spray, uiCommand.position)
                    }

                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Handles type 300 by setting the comment count from value converted to Int, then rebinding
     * the social panel.
     */
    private fun handleCommentUpdate(uiState: FeedUiState) {
        if (uiState.type == 300 && uiState.position < itemCount) {
            try {
                getSprayAt(uiState.position)?.let {
                    if (it.id == uiState.target.id) {
                        it.comment?.count = uiState.value.toInt()
                        notifyItemChanged(uiState.position, it)
                    }
                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Handles type 500 by adding one to the share count, whatever the event's value is. For
     * example, a count of 4 becomes 5.
     */
    private fun handleShareUpdate(uiState: FeedUiState) {
        if (uiState.type == 500 && uiState.position < itemCount) {
            try {
                getSprayAt(uiState.position)?.let {
                    if (it.id == uiState.target.id) {
                        val shareCount = (it.shared?.count ?: 0) + 1
                        it.shared?.count = shareCount
                        notifyItemChanged(uiState.position, it)
                    }
                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Handles type 700 by copying interact onto the item. If the position holds a different id, it
     * falls back to searching every index for the target id.
     */
    private fun handleLikeUpdate(uiState: FeedUiState) {
        if (uiState.type == 700 && uiState.position < itemCount) {
            try {
                getSprayAt(uiState.position)?.let {
                    if (it.id == uiState.target.id) {
                        it.interact = uiState.interact
                        notifyItemChanged(uiState.position, it)
                    } else applyUpdateToMatching(uiState)
                }
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Sets progress to STARTED while the new parent is uploading. Otherwise, including when spray
     * is null, it sets FINISHED. The parent is then replaced.
     */
    private fun updateSprayState(spray: Spray?, position: Int) {
        if (spray != null && spray.isUploading) {
            sprays[position].uploadProgress = InteractProgress.STARTED
        } else {
            sprays[position].uploadProgress = InteractProgress.FINISHED
        }

        sprays[position].parent = spray
        notifyItemChanged(position)

    }

    /**
     * When spray is null, the item at the position is left as it is.
     */
    private fun replaceSprayAt(spray: Spray?, position: Int) {
        spray?.let {
            sprays[position] = spray
            notifyItemChanged(position)
        }
    }

    /**
     * Collects every match before dispatching. For example, if the id sits at indices 2 and 5, two
     * copies are created with positions 2 and 5.
     */
    private fun applyUpdateToMatching(uiState: FeedUiState) {
        val matchingUpdates = arrayListOf<FeedUiState>()
        sprays.forEachIndexed { index, spray ->
            if (spray.id == uiState.target.id) {
                // Each match gets its own copy of uiState carrying that match's index.
                matchingUpdates.add(uiState.copy().also { it.position = index })
            }
        }
        matchingUpdates.forEach { update ->
            dispatchUpdate(update)
        }
    }

    /**
     * Types other than 500, 700 and 300 are ignored.
     */
    private fun dispatchUpdate(uiState: FeedUiState) {
        when (uiState.type) {
            500 -> {
                handleShareUpdate(uiState)
            }

            700 -> {
                handleLikeUpdate(uiState)
            }

            300 -> {
                handleCommentUpdate(uiState)
            }
        }
    }

    /**
     * Code 801 with no spray is applied once. Otherwise one copy is made for each index whose id
     * or parent id equals the command's spray id. A copy at position 0 is added for each
     * non-matching index when the first item's id is null or empty.
     */
    private fun applyCommandToMatching(uiCommand: SprayCommand) {

        if (uiCommand.spray == null && uiCommand.code == 801) {
            applyCommand(uiCommand)
        } else {
            val matchingCommands = arrayListOf<SprayCommand>()
            sprays.forEachIndexed { index, _ ->
                if (sprays[index].id == uiCommand.spray?.id) {
                    matchingCommands.add(uiCommand.copy(position = index))
                } else if (sprays[index].parent?.id == uiCommand.spray?.id) {
                    matchingCommands.add(uiCommand.copy(position = index))
                } else {
                    val firstId = sprays.firstOrNull()?.id
                    if (firstId.isNullOrEmpty()) {
                        matchingCommands.add(uiCommand.copy(position = 0))
                    }
                }
            }
            // Copies run from the highest position down, so a removal doesn't shift lower
            // positions that are still waiting. For example, matches at 1 and 4 run 4 first, then
            // 1.
            matchingCommands.sortedByDescending { it.position }.forEach { command ->
                applyCommand(command)
            }
        }
    }

    /**
     * When visible, this only signals updates if an upload is present. When hidden, it drops every
     * uploading item and refreshes the whole list.
     */
    fun applyVisibilityChange(visible: Boolean){
        if (visible){
            val hasUploadSpray = sprays.any { it.isUploading}

            if (hasUploadSpray){
                updatesMutable.setValue(Unit)
            }

        }else{
            val spraysUploading = arrayListOf<Spray>()
            sprays.forEach { spray ->
                if (spray.isUploading){
                    spraysUploading.add(spray)
                }
            }

            if (spraysUploading.isNotEmpty()){
                sprays.removeAll(spraysUploading)
            }
            notifyDataSetChanged()
        }
    }


    /**
     * Codes other than 803, 800, 802 and 801 are ignored. Code 801 uses the visible flag and not
     * the position.
     */
    fun applyCommand(uiCommand: SprayCommand) {
        when (uiCommand.code) {
            803 -> {
                handleSprayReplace(uiCommand)
            }

            800 -> {
                handleSprayUpdate(uiCommand)
            }

            802 -> {
                handleSprayRemoval(uiCommand)
            }

            801 -> {
                applyVisibilityChange(uiCommand.visible)
            }
        }
    }

    /**
     * Keeps the order of positions and skips positions out of range and ids that are null or
     * blank. For example, [0, 7] on a three-item list yields one id.
     */
    fun getSprayKeys(positions: List<Int>): List<String> {
        return if (sprays.isEmpty()) {
            emptyList()
        } else {
            positions.map { position -> getSprayAt(position)?.id }
                .filter { id -> !id.isNullOrBlank() }.filterNotNull()
        }
    }

    /**
     * Returns null for any position out of range, negative ones included.
     */
    fun getSprayAt(position: Int): Spray? {
        return try {
            sprays[position]
        } catch (ex: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Returns true when any item is uploading, which is the same test applyVisibilityChange(true)
     * uses.
     */
    fun hasVisibleSprays():Boolean{
        return sprays.any{ it.isUploading }
    }

    /**
     * After this, bus traffic no longer reaches the adapter. Entries already queued stay until the
     * next appendSprays.
     */
    fun releaseSubscriptions() {
        eventSubscription.dispose()
        commandSubscription.dispose()
    }

    fun setAdapterListener(listener: SprayLongClickListener?) {
        adapterListener = listener
    }

    fun setShareListener(listener: SprayClickListener?) {
        shareListener = listener
    }

    fun setDetailsCallback(listener: PostDetails.BackListener?) {
        detailsCallback = listener
    }

    fun setDetailsListener(listener: PostDetails.MoreListener?) {
        detailsListener = listener
    }

    fun setDetailsHolder(listener: PostDetails.ProfileListener?) {
        detailsHolder = listener
    }

    fun setSocialListener(listener: PostSocialPanel.SocialListener?) {
        socialListener = listener
    }

    fun setPresenter(listener: SprayActionListener?) {
        presenterP = listener
    }

}
