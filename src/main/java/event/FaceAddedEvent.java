package event;

/**
 * Posted once a face has been registered for a room member.
 */
public class FaceAddedEvent {
}
