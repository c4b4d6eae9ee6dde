package ixravia.cn.vcfilm.base.business.adapter;

/**
 * FilmControl 把解析好的回复交给对应的 show 方法（主线程）。
 * FilmControl 是泛型的，所以参数是 Object：实际是方法名里的 bean
 * （ViewFilmInfo、HotFilmByCityId、FutureFilm、CinemaListByCityId、FilmPlan、AllSeatFromVC、AllSeat），
 * 回复为空时是 null。每个方法默认什么也不做，只需实现所发请求对应的那个。
 */
public interface FilmCallBack {

    default void showViewFilmInfo(Object viewFilmInfo) {
    }

    default void showHotFilmByCityId(Object hotFilmByCityId) {
    }

    default void showFutureFilm(Object futureFilm) {
    }

    default void showCinemaListByCityId(Object cinemaListByCityId) {
    }

    default void showFilmPlan(Object filmPlan) {
    }

    default void showAllSeatFromVC(Object allSeatFromVC) {
    }

    default void showAllSeat(Object allSeat) {
    }
}
