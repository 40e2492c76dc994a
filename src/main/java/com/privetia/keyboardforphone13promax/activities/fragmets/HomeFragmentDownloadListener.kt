/*
 * Turns download manager callbacks into HomeFragment state and UI updates. Most callbacks run
 * their work through runOnUiIfAlive, which reads and changes the fragment's shared isDownloading
 * flag, downloadedLocaleTags set and downloadUiState. Progress and "waiting" labels are applied
 * only while the UI is already in DOWNLOADING. The completion callback decides among three
 * outcomes: completed, ready to download again, or an immediate availability recheck. Pause,
 * resume, storage and connect events are ignored.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.view.inputmethod.InputMethodSubtype

import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.dictdownloader.AggregateProgress
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadItem
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadListener
import com.privetia.keyboardforphone13promax.dictdownloader.DownloadResult
import com.privetia.keyboardforphone13promax.dictdownloader.FailureReason

class HomeFragmentDownloadListener(private val homeFragment: HomeFragment) :
    DownloadListener {

    /**
     * Example: results with two successes and no failures give COMPLETED at 100, then a recheck
     * 2000 ms later. One failure among them gives READY_TO_DOWNLOAD instead. An empty list falls
     * to the else branch.
     */
    override fun onAllDownloadsCompleted(results: List<DownloadResult>) {
        homeFragment.runOnUiIfAlive {
            homeFragment.isDownloading = false
            val failed = results.filter { !it.success }
            val succeeded = results.filter { it.success }
            // Record locales whose downloads succeeded; a locale that also failed is not marked completed.
            val failedTags = failed.map { it.item.locale.toLanguageTag() }.toSet()
            homeFragment.downloadedLocaleTags.addAll(
                succeeded.map { it.item.locale.toLanguageTag() }
                    .filter { it !in failedTags }
            )
            // Completed entries are cleared only after their locale tags have been copied out of
            // results.
            homeFragment.downloadManager.clearCompleted()

            when {
                failed.isEmpty() && succeeded.isNotEmpty() -> {
                    // All succeeded: show completed, then recheck availability after a delay.
                    homeFragment.updateDownloadUI(HomeFragment.DownloadState.COMPLETED, 100)
                    homeFragment.handler.postDelayed(
                        {
                            // Within the 2-second delay the fragment may be gone or a new download
                            // may have started, so the recheck is skipped in either case.
                            if (homeFragment.isFragmentAlive() && !homeFragment.isDownloading) {
                                homeFragment.recheckDictionaryAvailability(true)
                            }
                        },
                        2000
                    )
                }
                // Any failure returns the UI to READY_TO_DOWNLOAD, even when other items
                // succeeded. Those successful locales were already recorded above.
                failed.isNotEmpty() -> {
                    homeFragment.updateDownloadUI(HomeFragment.DownloadState.READY_TO_DOWNLOAD, 100)
                }
                else -> {
                    homeFragment.recheckDictionaryAvailability(true)
                }
            }
        }
    }

    override fun onNoFileToDownload(noDictItems: List<InputMethodSubtype>) {
        // The subtype list is ignored. Unlike the other UI callbacks, this call is not wrapped in
        // runOnUiIfAlive.
        homeFragment.finishIfNothingActive()
    }

    override fun onManagerStarted() {
        homeFragment.runOnUiIfAlive {
            if (homeFragment.isDownloading) {
                homeFragment.updateDownloadUI(HomeFragment.DownloadState.DOWNLOADING, 0)
            }
        }
    }

    override fun onAggregateProgressUpdate(progress: AggregateProgress) {
        homeFragment.runOnUiIfAlive {
            // A totalCount of 0 is skipped. Updates arriving after the UI has left DOWNLOADING, or
            // after isDownloading was cleared, are dropped so they cannot overwrite a final state.
            if (homeFragment.isDownloading && progress.totalCount != 0 &&
                homeFragment.downloadUiState == HomeFragment.DownloadState.DOWNLOADING
            ) {
                homeFragment.updateDownloadUI(
                    HomeFragment.DownloadState.DOWNLOADING,
                    progress.weightedAvgProgress
                )
            }
        }
    }

    /**
     * Pause, resume, low-storage and connect events leave the UI unchanged.
     */
    override fun onManagerPaused() {
    }

    override fun onManagerResumed() {
    }

    override fun onAllDownloadsCancelled() {
        homeFragment.runOnUiIfAlive {
            homeFragment.isDownloading = false
            // Reset to the not-downloaded state.
            homeFragment.updateDownloadUI(HomeFragment.DownloadState.READY_TO_DOWNLOAD, 100)
        }
    }

    override fun onNetworkDisconnected() {
        homeFragment.runOnUiIfAlive {
            // The waiting label replaces progress only during an active download. The same check
            // is repeated in onWaitingForNetwork.
            if (homeFragment.downloadUiState == HomeFragment.DownloadState.DOWNLOADING) {
                homeFragment.showDownloadLabel(R.string.waiting)
            }
        }
    }

    override fun onLowStorageWarning(availableMB: Long, requiredMB: Long) {
    }

    override fun onNetworkConnected(networkType: String) {
    }

    override fun onWaitingForNetwork(pendingCount: Int) {
        homeFragment.runOnUiIfAlive {
            if (homeFragment.downloadUiState == HomeFragment.DownloadState.DOWNLOADING) {
                homeFragment.showDownloadLabel(R.string.waiting)
            }
        }
    }

    override fun onDownloadFailed(item: DownloadItem, reason: FailureReason, errorMessage: String?) {
        // A single failed item changes no UI here. The final state comes from
        // onAllDownloadsCompleted.
        homeFragment.finishIfNothingActive()
    }

}
