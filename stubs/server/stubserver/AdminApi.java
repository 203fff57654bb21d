// Stand-in backend: the operator side's own calls (move a trip on) and the SMS outbox reader.
package stubserver;

import static stubserver.StubServer.envelope;

final class AdminApi {

    static void register(StubServer server) {
        server.route("POST", "stub/trip/confirm", request -> move(request, "confirmed",
                (store, trip) -> store.confirmTrip(trip, request.param("driverName", ""),
                        request.param("driverPhone", ""), request.param("carNo", ""))));
        server.route("POST", "stub/trip/request-start", request -> move(request, "asked to start",
                (store, trip) -> store.requestStart(trip, Integer.parseInt(request.param("startKm", "0")))));
        server.route("POST", "stub/trip/start", request -> move(request, "started",
                (store, trip) -> store.startTrip(trip, Integer.parseInt(request.param("startKm", "0")))));
        server.route("POST", "stub/trip/end", request -> move(request, "ended",
                (store, trip) -> store.endTrip(trip, Double.parseDouble(request.param("km", "0")),
                        Double.parseDouble(request.param("fare", "0")))));
        server.route("POST", "stub/trip/cancel", request -> move(request, "cancelled",
                (store, trip) -> store.cancelTrip(trip, request.param("reason", "Cancelled by the operator"))));
        server.route("GET", "stub/outbox", request -> request.store.outbox(request.param("to")));
    }

    private interface Move {
        boolean apply(Store store, Store.Trip trip);
    }

    /** tripId names the trip by trip id or request id; tData is the trip after the move. */
    private static Object move(StubServer.Request request, String done, Move move) {
        Store.Trip trip = request.store.findTrip(request.param("tripId"));
        if (trip == null) {
            return envelope(false, "No trip " + request.param("tripId"), null);
        }
        if (!move.apply(request.store, trip)) {
            return envelope(false, "Trip " + request.param("tripId") + " is " + trip.stage, trip);
        }
        return envelope(true, "Trip " + done, trip);
    }
}
