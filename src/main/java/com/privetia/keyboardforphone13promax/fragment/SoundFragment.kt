/*
 * Shows a five-column grid of sound icons and reports the chosen position to the
 * CustomKeyboardActivity instance. onViewCreated resolves an activity, loads the saved volume from
 * SharedPref, finds the RecyclerView, and then calls setupRecyclerView. That order is required
 * because setupRecyclerView does nothing while soundRV is null. Positions in soundIcons are the
 * positions passed to setSelectedSound, with index 0 holding the default icon.
 */
package com.privetia.keyboardforphone13promax.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.adapter.SoundAdapter
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

class SoundFragment : Fragment() {
    /**
     * Null until onViewCreated finds the view, so setupRecyclerView does nothing if it is called
     * earlier.
     */
    private var soundRV: RecyclerView? = null
    /**
     * Starts at MyUtils.defaultSoundVolume and is replaced by the stored volumeSound once
     * onViewCreated builds a SharedPref.
     */
    private var volume = MyUtils.defaultSoundVolume
    private var sharedPref: SharedPref? = null
    /**
     * Order matters: the adapter's click position indexes this list and is forwarded to
     * setSelectedSound unchanged. Inserting or reordering entries therefore shifts which icon each
     * position refers to.
     */
    private val soundIcons: ArrayList<Int> = arrayListOf(
        R.drawable.default_icon,
        R.drawable.ic_sound_1_bubble_pop,
        R.drawable.ic_sound_2_typewriter,
        R.drawable.ic_sound_3_drip,
        R.drawable.ic_sound_4_lazer,
        R.drawable.ic_sound_5_cat_meow,
        R.drawable.ic_sound_6_bell,
        R.drawable.ic_sound_7_boing,
        R.drawable.ic_sound_8_clap,
        R.drawable.ic_sound_9_wood_block,
        R.drawable.ic_sound_10_coin,
        R.drawable.ic_sound_11_whoosh_air,
        R.drawable.ic_sound_12_mouse_click,
        R.drawable.ic_sound_13_twinkle,
        R.drawable.ic_sound_14_electric_zap,
        R.drawable.ic_sound_15_rubber_duck,
        R.drawable.ic_sound_16_finger_snap,
        R.drawable.ic_sound_17_drum,
        R.drawable.ic_sound_18_ping,
        R.drawable.ic_sound_19_pencil,
        R.drawable.ic_sound_20_glass,
        R.drawable.ic_sound_21_crow_caw,
        R.drawable.ic_sound_22_horn_bhopu,
        R.drawable.ic_sound_23_laugh,
        R.drawable.ic_sound_24_fart,
        R.drawable.ic_sound_25_cate2
    )

    /**
     * Prefers the attached activity and falls back to the static CustomKeyboardActivity instance;
     * it can still return null.
     */
    private fun safeActivity(): Activity? {
        return getActivity() ?: CustomKeyboardActivity.getInstance()
    }

    private fun setupRecyclerView() {
        soundRV?.apply {
            setLayoutManager(GridLayoutManager(safeActivity(), 5))


            val adapter = SoundAdapter(
                safeActivity(),
                soundIcons,
                object : SoundAdapter.SoundClickCallback {
                    // Forwards the position and isFromUserSelection unchanged; the call is dropped
                    // when no CustomKeyboardActivity instance exists.
                    override fun setOnSoundClickListener(
                        position: Int,
                        isFromUserSelection: Boolean
                    ) {
                        CustomKeyboardActivity.getInstance()
                            ?.setSelectedSound(position, isFromUserSelection)
                    }
                },
                true
            )

            this.adapter = adapter
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sound, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if neither the attached activity nor the static instance is available;
        // sharedPref, soundRV and the grid then stay unset.
        val activity = safeActivity() ?: return
        sharedPref = SharedPref(activity)
        sharedPref?.let { volume = it.volumeSound }
        soundRV = view.findViewById(R.id.soundRV)
        setupRecyclerView()
    }
}
