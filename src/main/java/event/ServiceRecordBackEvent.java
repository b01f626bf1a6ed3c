package event;

/**
 * Posted by NativeApi.goToBack when the page leaves the service record.
 */
public class ServiceRecordBackEvent {
}
