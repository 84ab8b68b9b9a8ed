package com.cyroza.engine.cloud;

import java.util.List;

/** A cloud verdict lookup for a list of FileRecords. */
public interface RalvoRioStrategy {
    List scan(List records);
}
