// Server stand-in (see README): the routes of one area of the app.
final class Market {

    static void register() {
    }
}
