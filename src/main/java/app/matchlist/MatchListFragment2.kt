/*
 * Reuses AllMatchFragment unchanged under this package's own class name.
 */
package app.matchlist

import com.dorrimex.android.livescore.ui.list.AllMatchFragment

class MatchListFragment2 : AllMatchFragment() {
}
