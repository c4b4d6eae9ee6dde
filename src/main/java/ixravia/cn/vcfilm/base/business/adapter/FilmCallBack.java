/*
 * Seven untyped entry points for film, schedule and seat replies. Implementers cast each Object
 * back to its bean, and a wrong cast fails only at run time, with ClassCastException.
 */
package ixravia.cn.vcfilm.base.business.adapter;

/**
 * FilmControl 把解析好的回复交给对应的 show 方法（主线程）。
 * FilmControl 是泛型的，所以参数是 Object：实际是方法名里的 bean
 * （ViewFilmInfo、HotFilmByCityId、FutureFilm、CinemaListByCityId、FilmPlan、AllSeatFromVC、AllSeat），
 * 回复为空时是 null。
 */
public interface FilmCallBack {

    void showViewFilmInfo(Object viewFilmInfo);

    void showHotFilmByCityId(Object hotFilmByCityId);

    void showFutureFilm(Object futureFilm);

    void showCinemaListByCityId(Object cinemaListByCityId);

    void showFilmPlan(Object filmPlan);

    void showAllSeatFromVC(Object allSeatFromVC);

    void showAllSeat(Object allSeat);
}
