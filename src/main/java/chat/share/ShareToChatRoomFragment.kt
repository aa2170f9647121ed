/*
 * Lists chat rooms as share targets. Room data from ShareRoomsViewModel's LiveData gets each
 * room's latest stored message on an io thread and is sorted, then reaches the adapter on the main
 * thread. The adapter is created in onViewCreated, which must run before observation starts in
 * onActivityCreated. Tapping a row records the room in the share selection and drops it from the
 * list.
 */
package chat.share

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sheets.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.chat.R
import database.AppDatabase
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import session.UserSession
import chat.room.ChatRoomData
import selection.ShareSelection as ChatShareManager
import viewmodel.ShareRoomsViewModel

class ShareToChatRoomFragment : BaseFragment(R.layout.cht_fragment_share_to_chat_room) {

    /**
     * Assigned in onViewCreated, and every other use relies on that having run first.
     */
    private lateinit var adapter: ChatRoomShareAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the adapter and viewLifecycleOwner already exist when
        // emissions arrive.
        observeRooms()
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    private fun observeRooms() {
        // Uses this fragment's own ViewModelStore, so the view model belongs to this page alone.
        val roomViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[ShareRoomsViewModel::class.java]
        roomViewModel.rooms.observe(viewLifecycleOwner) {
            onRoomsLoaded(it)
        }
    }

    private fun onRoomsLoaded(roomListData: MutableList<ChatRoomData>) {
        // prepareRooms queries the database, so it runs on an io thread and only its result is
        // delivered on the main thread.
        Maybe.fromCallable { prepareRooms(roomListData) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MaybeObserver<List<ChatRoomData>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(data: List<ChatRoomData>) {
                    updateRooms(data)
                }

                override fun onError(e: Throwable) {
                    // Any failure, such as requireContext throwing after the fragment detaches,
                    // shows an empty list.
                    updateRooms(null)
                }

                override fun onComplete() {
                    // Reached only if the callable yields null, which prepareRooms never returns.
                    updateRooms(null)
                }
            })
    }

    // With a session token, attaches each room's latest message and sorts newest first
    private fun prepareRooms(roomListData: MutableList<ChatRoomData>): MutableList<ChatRoomData> {
        val token = UserSession.accessToken
        // Without a token the list comes back as given, with no latest messages and no sorting.
        if (token.isNullOrEmpty()) {
            return roomListData
        }
        val chatRoomContentDao =
            AppDatabase.getInstance(requireContext()).getDatabase().chatRoomContentDao
        // Runs one latest-message query per room and changes the rooms in place, so the caller's
        // list is modified too.
        roomListData.forEach {
            val chatRoomContent = chatRoomContentDao.getLatestMessage(it.chatRoom.chatRoomId)
            it.lastContent = chatRoomContent
        }
        roomListData.sortWith(Comparator { o1, o2 ->
            compareByTime(
                o1,
                o2,
            )
        })
        return roomListData
    }

    /**
     * Orders by last activity time, descending. For times 300 and 100 it returns -1, which puts
     * 300 first, and equal times return 0.
     */
    private fun compareByTime(o1: ChatRoomData, o2: ChatRoomData): Int {
        return when {
            o1.getLastActivityTime() > o2.getLastActivityTime() -> {
                -1
            }

            o1.getLastActivityTime() < o2.getLastActivityTime() -> {
                1
            }

            else -> {
                0
            }
        }
    }

    private fun updateRooms(data: List<ChatRoomData>?) {
        // A null result clears the list instead of keeping the previous rooms.
        val roomList = data ?: arrayListOf()
        adapter.setList(roomList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter =
            ChatRoomShareAdapter()
        adapter.setOnItemClickListener { adapter, itemView, position ->
            onRoomClick(adapter, itemView, position)
        }
        val roomList = view.findViewById<RecyclerView>(R.id.chat_room_list)
        roomList.layoutManager = LinearLayoutManager(view.context)

        roomList.adapter = adapter
    }

    private fun onRoomClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val roomData = adapter.data[position] as ChatRoomData

        ChatShareManager.selectRoom(roomData)
        // Hides the picked room so it cannot be chosen twice. The next rooms emission replaces the
        // list through setList and brings it back.
        adapter.removeAt(position)
    }
}
