/*
 * Single-method callback that hands over the LanguageModel tied to a click.
 */
package com.telrivik.chromecast.smarttv.tvcast.callback;

import com.telrivik.chromecast.smarttv.tvcast.data.model.LanguageModel;

public interface IClickLanguage {
    void onClick(LanguageModel languageModel);
}
