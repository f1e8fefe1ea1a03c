/*
 * Timed event named wolfgame_start_time that stores startTime2 in its data under the same key;
 * toString reports validity and the JSON record.
 */
package app.logging.event;

public class WolfgameStartLog extends TimedLogEvent {
    public long startTime2;

    @Override
    public void fillData() {
        putData("wolfgame_start_time", startTime2);
    }

    @Override
    public String toString() {
        return String.format("canrecord: %b, record: %s", isValid(), toJson().toString());
    }

    @Override
    public String getName() {
        return "wolfgame_start_time";
    }
}
