/*
 * Runs one of thirty payload-specific jobs, picked by an integer kind, when the task is invoked as
 * a zero-argument function. Kinds 0 to 28 each have their own branch, and any other value goes to
 * the final branch. Every branch first casts the untyped payload to the type it expects, so a
 * mismatched payload throws ClassCastException before any work is done. The branches build an
 * OkHttp and Moshi client configuration, start coroutine or ad work for flyer pages, and compute
 * hashes, supertype lists, annotation argument maps and name sets. The instance keeps no mutable
 * state of its own, and its result is whatever the chosen branch returns.
 */
package app.flyer.dispatch

import ac.o0_2
import ac.t0_2
import ba.y_2
import c9.d0_2
import c9.e0_2
import c9.f0_2
import c9.i0_2
import c9.j1_2
import c9.k1_2
import c9.m1_2
import com.google.android.gms.internal.ads.jb_2
import com.garvira.vpn.proxy.flyer.page.FlyerAgreeFlow
import com.garvira.vpn.proxy.flyer.page.FlyerAgreePage
import com.garvira.vpn.proxy.flyer.page.FlyerInfoPage
import com.garvira.vpn.proxy.flyer.page.FlyerPaidLogger
import com.squareup.moshi.Moshi
import i9.b0_2
import i9.p0_2
import i9.s0_2
import i9.w_2
import j9.n_2
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import l9.p_2
import l9.r0_2
import l9.s_2
import okhttp3.OkHttpClient
import qa.q_2
import retrofit2.converter.moshi.MoshiConverterFactory
import va.t
import xa.a0_2
import xa.c1_2
import xa.l0_2
import xa.n1_2
import xa.z0_2

/**
 * Zero-argument task whose work is selected by [kind] and performed on [payload].
 */
class DispatchTask(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    /** Runs the work selected by [kind]. */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(): Any? = when (kind) {
        // Collects a client, a base URL, converter factories and call adapter factories, then
        // passes the two factory lists to t0_2 as unmodifiable lists.
        0 -> {
            val platform = o0_2.c
            val converterFactories = ArrayList<Any?>()
            val callAdapterFactories = ArrayList<Any?>()
            val urlBuilder = jb_2()
            urlBuilder.c(null, "https://api.example")
            val baseUrl = urlBuilder.a()
            val pathSegments = baseUrl.f
            // An empty last path segment means the URL ends in '/'. Any other last segment makes
            // the branch fail with IllegalArgumentException before the client is built.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val module = payload as NetworkModule
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.interceptors().add(RequestInterceptor())
            val client = clientBuilder.build()
            // A null Moshi from the module's lazy value fails here with a named
            // NullPointerException, not later inside the converter factory.
            val moshi = module.moshi.value as Moshi? ?: throw NullPointerException("moshi == null")
            converterFactories.add(MoshiConverterFactory.create(moshi))
            val executor = platform.a()
            val adapterFactories = ArrayList<Any?>(callAdapterFactories)
            val defaultCallAdapter = ac.n_2(executor)
            // The platform flag becomes 0 or 1 so that one value can choose the default factory
            // lists and also size the converter list. With one Moshi converter and the flag set,
            // the capacity is 1 + 1 + 1 = 3.
            val hasDefaultFactories = if (platform.a) 1 else 0
            // The default call adapter always comes last. When the flag is set, ac.j_2.a is placed
            // just before it.
            adapterFactories.addAll(
                if (hasDefaultFactories != 0) Arrays.asList<Any?>(ac.j_2.a, defaultCallAdapter)
                else Collections.singletonList<Any?>(defaultCallAdapter),
            )
            val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + hasDefaultFactories)
            // The converter order is fixed: ac.b_2 first, then the Moshi converter, then ac.a0_2.a
            // only when the flag is set.
            allConverterFactories.add(ac.b_2())
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(
                if (hasDefaultFactories != 0) Collections.singletonList<Any?>(ac.a0_2.a)
                else Collections.emptyList<Any?>(),
            )
            t0_2(
                client,
                baseUrl,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories),
                false,
            )
        }
        1 -> {
            val page = payload as FlyerAgreePage
            // The coroutine runs in GlobalScope, and no Job is kept, so nothing cancels it when
            // the page goes away. The branch returns Unit rather than the Job.
            GlobalScope.launch(FlyerRepository.unavailableError(page.repository()), block = FlyerAgreeFlow(page, null))
            Unit
        }
        2 -> {
            val page = payload as FlyerInfoPage
            val vm = page.viewModel.value
            val adView = page.adView
            val adUnit = vm.adUnit
            // The ad unit read from the view model goes both to showAd and to the paid-event
            // logger, which is built with 1.
            vm.adManager.showAd(adUnit, adView, FlyerPaidLogger(vm, adUnit, 1))
            Unit
        }
        3 -> g2.d_2.G(payload as Array<Any?>)
        // Each invoke returns a fresh iterator over the payload.
        4 -> (payload as Iterable<*>).iterator()
        5 -> m1_2.a(
            (payload as c9.a0_2).a(),
        )
        6 -> d0_2(
            payload as e0_2,
        )
        7 -> f0_2(
            payload as c9.g0_2,
        )
        8 -> c9.h0_2(
            payload as i0_2,
        )
        // Maps every upper bound, in order, to a j1_2 built with a null second argument.
        9 -> (payload as k1_2).a.upperBounds.map { j1_2(it, null) }
        10 -> {
            // Sum over entries of (value hash xor 127 * key hash), hashing arrays by content.
            var h = 0
            // A null value throws at !!, and a non-String key throws ClassCastException. Because
            // the entries are summed, the result does not depend on iteration order.
            for ((key, value) in payload as Map<*, *>) {
                val n = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value!!.hashCode()
                }
                // Overflow wraps, as it does in Int arithmetic. Example: the entry "a" to 1 gives
                // 97 * 127 = 12319, and 1 xor 12319 = 12318.
                h += n xor ((key as String).hashCode() * 127)
            }
            h
        }
        11 -> {
            ((payload as b0_2).o0(f9.p_2.g) as l9.a0_2).g
        }
        12 -> {
            val builtins = payload as h9.i_2
            // The initializer runs once. Clearing f afterwards releases it, and a second run of
            // this kind then throws AssertionError.
            val initializer = builtins.f
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val typeTable = initializer.invoke() as h9.g_2
            builtins.f = null
            typeTable
        }
        13 -> {
            (payload as s0_2).b(
                payload.c,
            ) as qa.m_2
        }
        14 -> {
            (payload as j9.j_2).a.j(payload.b).l()
        }
        15 -> {
            val status = payload as q9.b0_2
            // The first element is status.a.a. Next comes an "under-migration:" entry, only when b
            // is non-null. Then there is one "@category:setting" entry per element of c, in c's
            // iteration order. Example: with b null and c holding ("x", a setting whose a is "y"),
            // the result is [status.a.a, "@x:y"].
            buildList {
                add(status.a.a)
                val configuration = status.b
                if (configuration != null) add("under-migration:${configuration.a}")
                status.c.forEach { (categoryName, settingName) ->
                    add("@$categoryName:${(settingName as q9.i0_2).a}")
                }
            }.toTypedArray()
        }
        16 -> {
            // The result is a map with a single entry keyed by r9.c_2.c, or an empty map when the
            // element is not an x9.k_2 or its name is not a key of r9.e_2.b.
            val annotatedElement = (payload as r9.j_2).d
            val enumArgument = annotatedElement as? x9.k_2
            val matchedAnnotationClass = if (enumArgument != null) {
                r9.e_2.b[ga.f_2.e((enumArgument as o9.w_2).b.name).b()] as j9.m_2?
            } else {
                null
            }
            val value = if (matchedAnnotationClass != null) {
                la.i_2(ga.b_2.l(f9.o_2.v), ga.f_2.e(matchedAnnotationClass.name))
            } else {
                null
            }
            if (value != null) mapOf(r9.c_2.c to value) else emptyMap()
        }
        17 -> {
            val annotatedElement = (payload as r9.k_2).d
            // Accepts either an x9.e_2, whose items come from a(), or a single x9.k_2. Any other
            // element gives an empty map.
            val arguments: List<*>? = when (annotatedElement) {
                is x9.e_2 -> (annotatedElement as o9.i_2).a()
                is x9.k_2 -> listOf(annotatedElement)
                else -> null
            }
            val value = if (arguments != null) {
                val targets = ArrayList<Any?>()
                for (argument in arguments.filterIsInstance<x9.k_2>()) {
                    // Names not found in r9.e_2.a add nothing. The sets from all arguments are
                    // appended without removing duplicates.
                    val targetSet = r9.e_2.a[ga.f_2.e((argument as o9.w_2).b.name).b()] as EnumSet<*>?
                        ?: emptySet<Any?>()
                    targets.addAll(targetSet as Iterable<Any?>)
                }
                la.b_2(
                    targets.map { la.i_2(ga.b_2.l(f9.o_2.u), ga.f_2.e((it as n_2).name)) },
                    r9.d_2.a,
                )
            } else {
                null
            }
            if (value != null) mapOf(r9.c_2.b to value) else emptyMap()
        }
        18 -> {
            val scope = payload as u9.d_2
            // For each value in the looked-up map, asks the resolver for a member scope. Null
            // scopes are dropped, and the array keeps the non-null ones in the map's iteration
            // order.
            val packageParts = (a9.b0_2.D(scope.c.i, u9.p_2.m[0]) as Map<*, *>).values
            val memberScopes = ArrayList<Any?>()
            for (part in packageParts) {
                val memberScope = (scope.b.a as t9.a_2).d.a(scope.c, part as z9.a0_2)
                if (memberScope != null) {
                    memberScopes.add(memberScope)
                }
            }
            (c6.a_2.m(memberScopes) as Collection<qa.m_2>).toTypedArray()
        }
        // Passes the payload's string form, with the erased-bound error kind, to za.j_2.c.
        19 -> za.j_2.c(za.i_2.CANNOT_COMPUTE_ERASED_BOUND, (payload as w1.h_2).toString())
        20 -> {
            val options = payload as ia.k_2
            val source = options.a
            val copy = ia.q_2()
            // Reflection copies every non-static field that holds a w8.a_2, wrapping its a value
            // in a new ia.o_2 bound to the copy. Fields of any other type keep the copy's
            // defaults.
            val declaredFields = ia.q_2::class.java.declaredFields
            for (field in declaredFields) {
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    // Needed so that get and set also work on private fields.
                    field.isAccessible = true
                    val property = field.get(source) as? w8.a_2
                    if (property != null) {
                        val name = field.name
                        hb.m_2.O0(name, "is")
                        val owner = u8.v_2.a(ia.q_2::class.java)
                        val builder = StringBuilder("get")
                        var getterName = field.name
                        if (getterName.length > 0) {
                            getterName = "${Character.toUpperCase(getterName[0])}${getterName.substring(1)}"
                        }
                        builder.append(getterName)
                        (owner as u8.c_2).a()
                        field.set(copy, ia.o_2(property.a, copy))
                    }
                }
            }
            // Appends p and q to the copied list and sets a before the copy is wrapped.
            copy.o(copy.n() + listOf(f9.o_2.p, f9.o_2.q))
            copy.a = true
            ia.k_2(copy)
        }
        // Calls b() on the payload and returns its result.
        21 -> with(payload as c1_2) { b() }
        22 -> {
            val constructor = payload as la.m_2
            val comparableType = constructor.o().k("Comparable").l()
            // The first supertype is Comparable, with the constructor's type d as its argument in
            // IN variance.
            val supertypes = arrayListOf(
                xa.c_2.q(comparableType, listOf(l0_2(constructor.d, n1_2.IN_VARIANCE)), null, 2),
            )
            val module = constructor.b
            val numberFqNames = listOf(
                module.o().t(f9.m_2.INT),
                module.o().t(f9.m_2.LONG),
                module.o().t(f9.m_2.BYTE),
                module.o().t(f9.m_2.SHORT),
            )
            // Number is added only when a signed integral type is among the possible types.
            if (numberFqNames.any { it in constructor.c }) {
                supertypes.add(constructor.o().k("Number").l())
            }
            supertypes
        }
        23 -> {
            val scope = payload as qa.h_2
            val declared = scope.h()
            val member = ArrayList<Any?>(3)
            val inherited = ArrayList<Any?>()
            // Gathers the descriptors reachable from every supertype's scope into one list.
            for (supertype in scope.b.j().d()) {
                inherited.addAll(c6.a_2.i((supertype as a0_2).B0(), null, 3) as Iterable<Any?>)
            }
            // Groups the inherited descriptors by name, then splits each group by whether an entry
            // is a w_2. Declared members with the same name are passed as conflicts only for the
            // w_2 group.
            inherited.filterIsInstance<i9.d_2>().groupBy { it.getName() }.forEach { (name, list) ->
                list.groupBy { it is w_2 }.forEach { (isFakeOverride, group) ->
                    val declaredConflicts = if (isFakeOverride) {
                        declared.filter { ((it as w_2) as p_2).getName() == name }
                    } else {
                        emptyList()
                    }
                    ja.k_2.d.h(name, group, declaredConflicts, scope.b, s_2(member, scope))
                }
            }
            (m2.d_2.l(member) as Iterable<Any?>) + (declared as Iterable<Any?>)
        }
        // Builds a two-element list from it.b.
        24 -> (payload as qa.p_2).let { listOf<r0_2>(a9.b0_2.n(it.b), a9.b0_2.o(it.b)) }
        25 -> (payload as q_2).let { it.i(c6.a_2.i(it.b, null, 3)) }
        // Keeps the class ids whose k() is false and that are not in ta.j_2.c, then maps each kept
        // id through j().
        26 -> (payload as ta.q_2).j.d.keys
            .filter { val classId = it as ga.b_2; !classId.k() && !ta.j_2.c.contains(classId) }
            .map { (it as ga.b_2).j() }
        27 -> {
            val holder = payload as w1.h_2
            // A HashSet drops duplicate names that come from the supertypes, the function protos
            // and the property protos.
            val names = HashSet<Any?>()
            for (supertype in ((holder.d as va.i_2).n as z0_2).d()) {
                for (element in c6.a_2.i((supertype as a0_2).B0(), null, 3)) {
                    val descriptor = element as i9.l_2
                    // Only descriptors that are r0_2 or p0_2 contribute names from the supertype
                    // scopes.
                    if (descriptor is r0_2 || descriptor is p0_2) {
                        names.add(descriptor.getName())
                    }
                }
            }
            val resolver = holder.d as va.i_2
            for (function in resolver.e.q) {
                names.add(m2.d_2.y(resolver.l.b as da.f_2, (function as y_2).f))
            }
            val propertyResolver = holder.d as va.i_2
            for (property in propertyResolver.e.r) {
                names.add(m2.d_2.y(propertyResolver.l.b as da.f_2, (property as ba.h0_2).f))
            }
            // Adding a set to itself yields a new set with the same elements.
            names + names
        }
        28 -> {
            val scope = payload as va.o_2
            val extraNames = scope.n()
            // Returns null whenever n() is null. Otherwise it joins m(), the keys of c.c and the
            // extra names, in that order.
            if (extraNames != null) scope.m() + scope.c.c.keys + extraNames else null
        }
        else -> (payload as t).let { t ->
            val context = t.k
            // Any kind outside 0 to 28 lands here. The payload must be a t, and the loaded result
            // is copied into a list.
            val annotationLoader = (context.a as ta.m_2).e
            annotationLoader.b(t.l, context.b as da.f_2).toList()
        }
    }
}
