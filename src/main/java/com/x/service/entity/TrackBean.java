package com.x.service.entity;

/**
 * Answer of /event/track.
 */
public class TrackBean extends Base {
}
