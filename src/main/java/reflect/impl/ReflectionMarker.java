package reflect.impl;

/**
 * Extends every listed yc, Fc and kc interface, so one type satisfies them all.
 */
public interface ReflectionMarker extends yc.a_2, yc.k_2, yc.b_2, yc.c_2, yc.d_2, yc.e_2, yc.f_2, yc.g_2, yc.h, yc.i_2, yc.j, yc.n_2,
    yc.l_2, yc.m_2, yc.o_2, yc.p_2, yc.q_2, yc.r_2, yc.s_2, yc.t_2, yc.u_2, Fc.c_2, kc.c_2 {
}
