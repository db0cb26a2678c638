<?xml version="1.0" encoding="UTF-8"?>
<greetings>
  <greeting>
    <imgurl>http://appserver.example/img/greeting1.png</imgurl>
    <appurl>https://play.google.com/store/apps/details?id=com.example.greetings</appurl>
  </greeting>
  <greeting>
    <imgurl>http://appserver.example/img/greeting2.png</imgurl>
    <appurl>https://play.google.com/store/apps/details?id=com.example.greetings</appurl>
  </greeting>
  <greeting>
    <imgurl>http://appserver.example/img/greeting3.png</imgurl>
    <appurl>https://play.google.com/store/apps/details?id=com.example.greetings</appurl>
  </greeting>
</greetings>
