/*
 * Shows a user's avatar full-screen on a background colour taken from the picture, and closes on
 * the close icon or a downward fling. The id comes from the "user_id" extra and the avatar URL
 * from ProfileCache, so nothing is drawn when the cache has no entry for that id. The edit button
 * is shown only to the signed-in user viewing their own picture. Registering with RefreshBus lets
 * onRefresh fetch the profile again through ProfileViewModel; a success reloads the avatar from
 * the cache, and onDestroy unregisters.
 */
package com.dorrimex.android.profile.ui.profile

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import app.profile.ProfileCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.profile.R
import profile.binding.ViewProfileIconBinding
import app.ui.ext.hide
import app.ui.ext.show
import image.ImageSize
import app.common.ImageLoader
import profile.nav.ProfileNavigator
import app.network.model.Result
import app.refresh.RefreshBus
import app.refresh.RefreshListener
import session.UserSession
import common.ui.ToastHelper
import app.settings.ProfileViewModel

class ViewProfileIconActivity : SportyBaseActivity(), RefreshListener {

    private lateinit var binding: ViewProfileIconBinding
    private lateinit var userId: String
    private lateinit var gestureDetector: GestureDetector
    private lateinit var viewModel: ProfileViewModel

    /**
     * Every close path, button or fling, ends here, so each one gets the slide-down exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.pf_slide_in_down, R.anim.pf_slide_out_down)
    }

    companion object {
        /**
         * The vertical distance in pixels that a fling must exceed, up or down, to count as a
         * swipe.
         */
        private const val Y_MIN_DISTANCE = 100
    }

    /**
     * The loading dialog shown here is dismissed by the profileInfoLiveData observer.
     */
    override fun onRefresh() {
        loadingDialog.show()
        viewModel.fetchProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewProfileIconBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userId = intent.getStringExtra("user_id").toString()
        supportActionBar?.hide()

        // An empty id returns before the listeners, gesture detector and view model are set up.
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.showMessage("'")
            return
        }

        // Only the signed-in user may edit their own picture
        if (TextUtils.equals(userId, UserSession.userId)) {
            binding.editButton.show()
        } else {
            binding.editButton.hide()
        }

        binding.editButton.setOnClickListener {
            ProfileNavigator.openEditProfile(this)
        }

        binding.closeIcon.setOnClickListener {
            finish()
        }

        // This registration is removed in onDestroy.
        RefreshBus.addListener(this)
        gestureDetector = GestureDetector(this@ViewProfileIconActivity, gestureListener)
        // The first load reads the cache directly; setupViewModel only matters for later
        // refreshes.
        loadProfile(userId)
        setupViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        RefreshBus.removeListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector is missing when onCreate returned early, so touches then get the default
        // handling.
        if (!::gestureDetector.isInitialized) {
            return super.onTouchEvent(event)
        }
        return gestureDetector.onTouchEvent(event)
    }

    private val gestureListener: GestureDetector.OnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                event1: MotionEvent,
                event2: MotionEvent, velocityX: Float,
                velocityY: Float
            ): Boolean {
                val distanceX = event2.x - event1.x
                // Screen y grows downward; for example, a fling from y=200 to y=350 gives 150,
                // which is over 100, so the screen closes.
                val distanceY = event2.y - event1.y
                // 0 = swipe down, 1 = swipe up
                if (distanceY > Y_MIN_DISTANCE) {
                    onSwipeDirection(0)
                }
                if (distanceY < -Y_MIN_DISTANCE) {
                    onSwipeDirection(1)
                }
                // Every fling is consumed, whether or not it passed the threshold.
                return true
            }
        }

    private fun createPalette(bitmap: Bitmap): Palette {
        // generate() builds the palette synchronously on the calling thread.
        return Palette.from(bitmap).generate()
    }

    private fun onSwipeDirection(direction: Int) {
        when (direction) {
            // Only direction 0, a swipe down, closes the screen; other values match no branch.
            0 -> finish()
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        viewModel.profileInfoLiveData.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure<*> -> ToastHelper.showMessage(result.error.message)
                is Result.Success<*> -> loadProfile(userId)
                else -> {}
            }
        }
    }

    /**
     * Uses the vibrant swatch, falling back to the dominant one, and paints black when the palette
     * has neither.
     */
    fun applyPaletteColor(bitmap: Bitmap) {
        // Fall back to a second swatch, then to black, for the backdrop
        val paletteColor: Palette.Swatch? = createPalette(bitmap).vibrantSwatch ?: createPalette(bitmap).dominantSwatch
        binding.container.setBackgroundColor(
            paletteColor?.rgb
                ?: ContextCompat.getColor(this, R.color.black)
        )
    }

    private fun loadProfile(userId: String) {
        // A null entry means nothing is loaded and the background keeps its current colour.
        val profileInfo = ProfileCache.getInstance().getProfile(userId)
        if (profileInfo != null) {
            val profileIconUrl = profileInfo.getResizedAvatar(ImageSize.HUGE)
            ImageLoader.load(profileIconUrl, binding.profileIcon)

            // ImageLoader draws the avatar, while this second Glide request loads the same URL as
            // a bitmap only to pick the background colour.
            Glide.with(this)
                .asBitmap()
                .load(profileIconUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        applyPaletteColor(resource)
                    }

                    // Nothing needs releasing here, because the bitmap is not kept after the
                    // colour is applied.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

}
