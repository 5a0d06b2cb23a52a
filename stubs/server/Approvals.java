// Server stand-in (see README): the routes of one area of the app.
final class Approvals {

    static void register() {
    }
}
