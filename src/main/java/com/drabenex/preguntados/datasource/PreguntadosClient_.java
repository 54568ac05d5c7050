/*
 * Implements PreguntadosClient with GET requests whose path templates are appended to rootUrl.
 * Each call puts its ids into a map under the placeholder names used in the template. It passes
 * that map to restTemplate.a together with the expected result type, and returns what .b() yields
 * from that call's result.
 */
package com.drabenex.preguntados.datasource;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.c.c.b.c_2;
import org.c.c.f_2;
import org.c.e.a.k;

public final class PreguntadosClient_
  implements PreguntadosClient
{
  private k restTemplate = new k();
  private String rootUrl = "";
  
  public PreguntadosClient_(Context context)
  {
    // The list from restTemplate.c() is cleared first, so it holds exactly the two entries added
    // next, in this order.
    restTemplate.c().clear();
    restTemplate.c().add(new org.c.c.b.k());
    restTemplate.c().add(new c_2());
  }
  
  public void setRestTemplate(k restTemplate)
  {
    this.restTemplate = restTemplate;
  }
  
  public void setRootUrl(String rootUrl)
  {
    // rootUrl is read afresh by each request method, so a new value affects only the calls made
    // after it.
    this.rootUrl = rootUrl;
  }
  
  public UserListDTO getAppUserFriends(long userId)
  {
    Map<String, Object> uriVariables = new HashMap();
    uriVariables.put("userId", Long.valueOf(userId));
    
    return (UserListDTO)restTemplate.a(rootUrl.concat("/users/{userId}/favorites"), f_2.GET, null, UserListDTO.class, uriVariables).b();
  }
  
  public UserListDTO getMutualFriendsWithUser(long appUserId, long otherUserId)
  {
    Map<String, Object> uriVariables = new HashMap();
    uriVariables.put("appUserId", Long.valueOf(appUserId));
    uriVariables.put("otherUserId", Long.valueOf(otherUserId));
    
    // appUserId fills the path placeholder and otherUserId fills the mutual query placeholder of
    // the same template.
    return (UserListDTO)restTemplate.a(rootUrl.concat("/users/{appUserId}/favorites?mutual={otherUserId}"), f_2.GET, null, UserListDTO.class, uriVariables).b();
  }
  
  public List<UserLevelDataDTO> getUserLevelData(long userId)
  {
    Map<String, Object> uriVariables = new HashMap();
    uriVariables.put("userId", Long.valueOf(userId));
    
    // The anonymous subclass records List<UserLevelDataDTO> as its generic superclass argument,
    // which stays readable at runtime, unlike a plain class literal.
    return (List)restTemplate.a(rootUrl.concat("/users/{userId}/new-levels"), f_2.GET, null, new org.c.b.c_2<List<UserLevelDataDTO>>() {}, uriVariables).b();
  }
}
