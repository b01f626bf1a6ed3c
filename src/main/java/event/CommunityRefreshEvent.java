package event;

/**
 * Posted by NativeApi.refreshCommunityActivities: the community activities changed on the page.
 */
public class CommunityRefreshEvent {
}
