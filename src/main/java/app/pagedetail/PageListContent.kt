/*
 * Builds the pull-to-refresh page list. A Boolean refreshing flag and a coroutine scope are
 * remembered across passes. Pull-refresh state is derived from them together with the n0.a_2
 * threshold and offset. A Box is then laid out whose modifier carries the view's background,
 * padding and a nested-scroll connection built from that state. Inside the Box are a lazy list of
 * RefreshableListContent, followed by n0.f_2.a, which is given the current refreshing value and
 * aligned with d1.a_2.a_3.b.
 */
package app.pagedetail

import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.y1_2
import app.util.y0_2
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import i0.p2_2
import r0.j3_2
import r0.o2_2

class PageListContent(
    val view: AMSPageListComposeView,
    val refreshModifier: zf.z_2<androidx.compose.ui.e_2>,
    val listModifier: zf.z_2<androidx.compose.ui.e_2>
) : (r0.j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(j: r0.j_2, i: Int) {
        if ((i and 0xb) == 2 && j.r()) {
            j.w()
        } else {
            j.e(-492369756)
            var refreshingState = j.f()
            val empty = r0.j_2.a_2.a
            // The flag is created as false only when the slot read back is the empty sentinel, so
            // later passes reuse the same state object and do not reset it.
            if (refreshingState == empty) {
                refreshingState = a9.c_2.B(false)
                j.B(refreshingState)
            }
            j.D()
            val isRefreshing = refreshingState as r0.h1_2<Boolean>
            val refreshing: Boolean = isRefreshing.value
            // PageListRefreshAction receives the state holder itself, not the Boolean read on the
            // line before.
            val refreshAction = PageListRefreshAction(view, isRefreshing)

            // Pull-to-refresh state
            j.e(-174977512)
            val refreshThreshold = n0.a_2.a
            val refreshingOffset = n0.a_2.b
            // A threshold of zero or less fails here with IllegalArgumentException, before any
            // state is remembered.
            require(refreshThreshold.compareTo(0f) > 0) { "The refresh trigger must be greater than zero!" }
            j.e(773894976)
            j.e(-492369756)
            var scopeHolder = j.f()
            // The scope holder is also created only once, from r0.l0_2.d(j), and its k scope is
            // reused on later passes.
            if (scopeHolder == empty) {
                val coroutineContext = r0.l0_2.d(j)
                val holder = r0.b0_2(coroutineContext)
                j.B(holder)
                scopeHolder = holder
            }
            j.D()
            val coroutineScope = (scopeHolder as r0.b0_2).k
            j.D()
            val onRefreshState = a9.c_2.J(refreshAction, j)
            val thresholdPx = zf.w_2()
            val offsetPx = zf.w_2()
            val density = j.t(f1_2.e_4) as t2.c_2
            thresholdPx.k = density.x0(refreshThreshold)
            offsetPx.k = density.x0(refreshingOffset)
            j.e(1157296644)
            val scopeChanged = j.F(coroutineScope)
            var rememberedState = j.f()
            // n0.n_2 is rebuilt when the scope differs from the one stored on the previous pass or
            // when nothing is stored yet; otherwise the stored state is kept.
            if (scopeChanged || rememberedState == empty) {
                rememberedState = n0.n_2(coroutineScope, onRefreshState, offsetPx.k, thresholdPx.k)
                j.B(rememberedState)
            }
            j.D()
            val state = rememberedState as n0.n_2
            // The update is built on every pass from the current refreshing flag and both pixel
            // holders, then handed to j.v.
            val stateUpdate = n0.o_2(state, refreshing, thresholdPx, offsetPx)
            j.v(stateUpdate)
            j.D()

            val modifier = androidx.compose.ui.e_2.a_2.b
            val background = androidx.compose.foundation.c_2.c(modifier, view.pageBackground)
            val padded = androidx.compose.foundation.layout.f_2.d(
                androidx.compose.foundation.layout.e_2.f(background, 0f, 10f, 0f, 10f)
            )
            val inspectorInfo = y1_2.a_5
            val onPull = n0.i_2(state)
            val onRelease = n0.j_2(state)
            // The padded background modifier is combined with a nested-scroll connection built
            // from onPull and onRelease, with true as its last argument.
            val boxModifier = y1_2.a(
                padded, inspectorInfo,
                y1_2.a(modifier, inspectorInfo, androidx.compose.ui.input.nestedscroll.a_2.a(n0.k_2(onPull, onRelease, true)))
            )

            // Box
            j.e(733328855)
            val measurePolicy = b0.i_2.c(d1.a_2.a_3.a, false, j)
            j.e(-1323940314)
            val compositeKeyHash = j.C()
            val localMap = j.y()
            val nodeFactory = y1.f_2.a_2.b_4
            val content = w1.t_2.a(boxModifier)
            // j.u() must be an r0.d_2; otherwise x_2.l() is called and a NullPointerException is
            // thrown.
            if (j.u() !is r0.d_2) {
                androidx.appcompat.app.x_2.l()
                throw NullPointerException()
            }
            j.q()
            // When j.m() is true the node is created with nodeFactory; otherwise j.A() is called.
            if (j.m()) {
                j.G(nodeFactory)
            } else {
                j.A()
            }
            j3_2.a(j, measurePolicy, y1.f_2.a_2.f_4)
            j3_2.a(j, localMap, y1.f_2.a_2.e_4)
            val setCompositeKeyHash = y1.f_2.a_2.i
            // The composite key hash is written when j.m() is true or when the stored slot no
            // longer matches it.
            if (j.m() || j.f() != compositeKeyHash) {
                androidx.appcompat.app.w_2.c(compositeKeyHash, j, compositeKeyHash, setCompositeKeyHash)
            }
            k0.t_2.d(0, content, o2_2(j), j, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // The list's content is RefreshableListContent, and 100f is given as the last padding
            // value.
            c0.a_2.a(
                null, null, y0_2(0f, 0f, 0f, 100f), false, null, null, null, false,
                RefreshableListContent(view, refreshModifier, listModifier), j, 384, 251
            )
            // isRefreshing.value is read again here, not the earlier refreshing snapshot.
            n0.f_2.a(isRefreshing.value, state, boxScope.a(modifier, d1.a_2.a_3.b), 0L, 0L, false, j, 64, 56)
            p2_2.e(j)
        }
    }
}
