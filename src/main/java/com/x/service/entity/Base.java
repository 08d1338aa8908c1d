package com.x.service.entity;

/**
 * Envelope every backend response carries next to its payload. errorCode 0 means success;
 * ok is set on the client by BookApiRepository.handleResponse.
 */
public class Base {
    public int errorCode;
    public String message;
    public boolean ok;
}
